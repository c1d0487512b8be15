/*
 * Shows a dialog that closes itself three seconds after its view is built, or sooner on a
 * background tap. The timer is a delayed runnable on a main-looper handler and is cancelled when
 * the view is destroyed.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.dialog_auto_dismiss.*

class AutoDismissDialog : AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_auto_dismiss

    override fun getContentView(): View? = null

    private val autoDismissHandler = Handler(Looper.getMainLooper())

    private val autoDismissRunnable = Runnable { autoDismiss() }

    companion object {
        fun createInstance(): AutoDismissDialog {
            return AutoDismissDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        // Removing the pending runnable stops the timer from firing after the view is gone, for
        // example when a background tap already closed the dialog.
        autoDismissHandler.removeCallbacks(autoDismissRunnable)
        super.onDestroyView()
    }

    private fun setWidgets() {
        dialogBackground.setOnClickListener {
            onBackgroundClick(it)
        }

        autoDismissHandler.postDelayed(autoDismissRunnable, 3000) // Delay of 3 seconds (3000 milliseconds)
    }

    private fun onBackgroundClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun autoDismiss() {
        // Any exception from the late dismiss is swallowed, so the timer cannot crash the app.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            // ignored
        }
    }
}
