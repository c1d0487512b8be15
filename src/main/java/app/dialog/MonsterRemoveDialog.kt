/*
 * Confirmation dialog for taking a monster out of a mining slot. create() stores the slot and
 * callback on a new instance. onViewCreated then fills in the monster name and wires the buttons.
 * Remove passes the stored slot to the callback and then animates the dismissal, while the close
 * icon only dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.mining.MiningSlot
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

/**
 * Asks before a monster leaves its mining slot; remove hands the slot to RemoveCallback.
 */
class MonsterRemoveDialog : AnimatedDialogFragment() {

    companion object Factory {
        fun create(slot: MiningSlot, callback: RemoveCallback): MonsterRemoveDialog {
            return MonsterRemoveDialog().also {
                it.slot = slot
                it.callback = callback
            }
        }
    }

    interface RemoveCallback {
        fun onRemoveMonster(miningSlot: MiningSlot)
    }

    /**
     * slot and callback are kept only in fields, so a fragment that is recreated without create()
     * has neither.
     */
    lateinit var slot: MiningSlot
    private var callback: RemoveCallback? = null

    override fun getLayoutResId(): Int = R.layout.dialog_monster_remove

    override fun getContentView(): View = requireView().findViewById<FrameLayout>(R.id.dialogView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a slot there is nothing to show, so the dialog closes at once.
        // dismissAllowingStateLoss still works after state has been saved.
        if (!::slot.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Empty listeners consume taps on the card and the background, so tapping outside does not
        // close the dialog.
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { }
        // A missing monster, missing user monster or null name shows an empty string.
        requireView().findViewById<TextView>(R.id.monsterName).text = slot.monsterInSlot?.userMonster?.name ?: ""
        requireView().findViewById<ButtonView>(R.id.removeBtn).setOnClickListener {
            // With no callback, remove only dismisses.
            callback?.onRemoveMonster(slot)
            dismissWithAnimation()
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2).apply {
            addPressScaleEffect()
            setOnClickListener { dismissWithAnimation() }
        }
    }
}
