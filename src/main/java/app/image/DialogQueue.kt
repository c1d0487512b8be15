package app.image

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dialog.AnimatedDialogFragment
import app.dialog.BoxPurchaseDialog
import app.dialog.InfoDialog5
import app.dialog.TryAgainDialog
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.R

/**
 * Shows queued dialogs one at a time. The next dialog appears only when the current one reports
 * onDismiss.
 */
class DialogQueue(private val fragmentManager: FragmentManager) : AnimatedDialogFragment.DismissListener {
    private val queue = ArrayList<AnimatedDialogFragment>()
    private var currentDialog: AnimatedDialogFragment? = null
    private var activityTabBar: MainActivityTabBar? = null

    private fun showNextDialog() {
        // Nothing is shown until enqueueDialog has supplied a tab bar. When the queue is empty,
        // the tab bar is asked to navigate back instead.
        if (queue.size > 0 && activityTabBar != null) {
            // pick next element
            val d = queue[0]
            d.setDismissListener(this)

            // show next dialog
            fragmentManager
                .beginTransaction()
                .add(R.id.container, d)
                .commitAllowingStateLoss()

            // assign as current
            currentDialog = d

            // remove from queue
            try {
                queue.remove(d)
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else {
            activityTabBar?.navigateBackIfNeeded()
        }
    }

    /**
     * A current dialog that is no longer attached is dropped so the queue does not stall behind
     * it. A BoxPurchaseDialog is kept as current even when detached.
     */
    private fun clearDetachedDialog() {
        val current: Fragment? = currentDialog
        if (current != null && !current.isAdded) {
            if (currentDialog is BoxPurchaseDialog) return
            currentDialog = null
        }
    }

    fun dismissCurrent(): Boolean {
        if (currentDialog != null) {
            currentDialog!!.dismissWithAnimation()
            return true
        }
        return false
    }

    fun clearAll() {
        if (currentDialog != null) currentDialog!!.dismissWithAnimation()
        currentDialog = null
        queue.clear()
    }

    override fun onDismiss() {
        currentDialog = null
        showNextDialog()
    }

    fun enqueueDialog(d: AnimatedDialogFragment, activityTabBar: MainActivityTabBar) {
        clearDetachedDialog()
        this.activityTabBar = activityTabBar

        // check if this dialog is already enqueued
        var dialogOfSameClassAlreadyQueued = false
        for (queuedDialog in queue) {
            // A new dialog is skipped if one of its class is already queued or showing. A pending
            // or showing InfoDialog5 or TryAgainDialog blocks every new dialog.
            if (queuedDialog::class == d::class || queuedDialog is InfoDialog5 || queuedDialog is TryAgainDialog) dialogOfSameClassAlreadyQueued = true
        }
        if (currentDialog != null) {
            if (currentDialog!!::class == d::class
                || currentDialog is InfoDialog5 || currentDialog is TryAgainDialog
            ) dialogOfSameClassAlreadyQueued = true
        }
        // A BoxPurchaseDialog is always enqueued, regardless of the checks above.
        if (d is BoxPurchaseDialog) dialogOfSameClassAlreadyQueued =
            false
        if (!dialogOfSameClassAlreadyQueued) {
            queue.add(d)
            if (!hasCurrentDialog()) {
                showNextDialog()
            }
        }
    }

    fun hasCurrentDialog(): Boolean {
        return currentDialog != null
    }

    fun getCurrentDialog(): AnimatedDialogFragment? {
        return currentDialog
    }
}
