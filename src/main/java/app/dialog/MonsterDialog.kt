/*
 * Shows a monster's image with an exit button and a close button, both of which only close the
 * dialog. Factory.create passes the monster to setMonster. setWidgets loads the image from the
 * monster's imageUrl and wires the clicks. Unlike the other dialogs here, no background view gets
 * a listener.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.model.monster.Monster
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class MonsterDialog : AnimatedDialogFragment() {

    companion object Factory {
        fun create(monster: Monster): MonsterDialog {
            return MonsterDialog()
                .also { it.setMonster(monster) }
        }
    }

    /**
     * This is nullable rather than lateinit, so a dialog recreated without it still binds widgets
     * and passes a null URL to the image loader.
     */
    private var monster: Monster? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs with no check on monster; the null case is handled at the image load.
        setWidgets()
    }

    // Init
    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_monster
    }

    // Widget actions
    private fun onExitClicked(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseClicked(view: View) {
        dismissWithAnimation()
    }

    /**
     * The empty listener only makes the body clickable so it consumes taps.
     */
    private fun onDialogClicked(view: View) {
    }

    // Helper functions
    private fun setWidgets() {
        // The nullable context and monster?.imageUrl are passed as they are, so a missing monster
        // hands null to loadAnyImage.
        AvatarUtils.loadAnyImage(context, requireView().findViewById<ImageView>(R.id.monsterImage), monster?.imageUrl)

        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { onDialogClicked(it) }

        val exitBtn = requireView().findViewById<ButtonView>(R.id.exitBtn)
        exitBtn.addPressScaleEffect()
        exitBtn.setOnClickListener { onExitClicked(it) }

        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * Public, so a host can replace the monster; the image is only loaded in setWidgets, after the
     * view is created.
     */
    fun setMonster(value: Monster?){
        monster = value
    }

    /**
     * A direct dismiss() call does nothing here; both buttons close through dismissWithAnimation.
     */
    override fun dismiss() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
