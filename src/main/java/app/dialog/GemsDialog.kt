/*
 * Shows a gem count in a dialog with a play button and a close button. Factory.create stores the
 * count, the availability flag, the callback and the action switch in plain fields. onViewCreated
 * then runs setWidgets, which reads those fields into the layout and wires the clicks. Play can
 * open the games tab on the host activity and notify the callback before closing, while close only
 * closes.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.util.AppUtils

class GemsDialog : AnimatedDialogFragment() {

    companion object Factory {
        /**
         * Fields are set after construction, not saved to a Bundle, so a dialog the system
         * recreates shows the defaults: 0 gems, available and action enabled, no listener.
         */
        fun create(gems: Int, available: Boolean, listener: ActionCallback?, actionEnabled: Boolean = true): GemsDialog {
            return GemsDialog()
                .also { it.gems = gems }
                .also { d -> d.available = available }
                .also { d -> d.listener = listener }
                .also { d -> d.actionEnabled = actionEnabled }
        }
    }

    interface ActionCallback {
        fun onAction()
    }

    private var gems: Int = 0
    private var available: Boolean = true
    private var actionEnabled: Boolean = true
    private var listener: ActionCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * setWidgets needs requireView, so it can only run once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    // Init
    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_gems
    }

    // Widget actions
    private fun onPlayClicked(view: View) {
        // The host must be a MainActivityTabBar or the cast throws. The games tab opens before the
        // listener is called, and the dialog closes whether or not the action ran.
        if(actionEnabled){
            (activity as MainActivityTabBar).openGames()
            listener?.onAction()
        }
        dismissWithAnimation()
    }

    private fun onCloseClicked(view: View) {
        dismissWithAnimation()
    }

    /**
     * The empty handler still makes the view clickable, so taps on it are consumed there.
     */
    private fun onDialogClicked(view: View) {
    }

    private fun onBackgroundClicked(view: View) {
    }

    // Helper functions
    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { onDialogClicked(it) }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { onBackgroundClicked(it) }

        val playBtn = requireView().findViewById<ButtonView>(R.id.playBtn)
        // Only the label follows available; onPlayClicked does not read it.
        playBtn.setButtonText(if(available) R.string.play_games else R.string.go_back)
        playBtn.setOnClickListener { onPlayClicked(it) }

        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener { onCloseClicked(it) }

        requireView().findViewById<TextView>(R.id.gemsCount).text = AppUtils.formatNumber(gems)
    }

    /**
     * A direct dismiss() call on this dialog does nothing here; the click handlers close it
     * through dismissWithAnimation.
     */
    override fun dismiss() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
