/*
 * Shows a fixed information card with no data and no callback. The only way out is the close icon,
 * which dismisses with the animation. Taps on the card and on the background go to empty handlers,
 * so neither closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import kotlinx.android.synthetic.main.fragment_info_dialog_4.view.*

class LuckyEventInfoDialog : AnimatedDialogFragment() {

    companion object {
        fun create(): LuckyEventInfoDialog {
            return LuckyEventInfoDialog()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_info_dialog_4

    // The card, not the full-screen background.
    override fun getContentView(): View = requireView().dialogView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets() {
        requireView().dialogView.setOnClickListener { onDialogClick(it) }
        requireView().dialogBackground.setOnClickListener { onBackgroundClick(it) }
        requireView().closeBtn2.addPressScaleEffect()
        // The press-scale effect is added before the click handler, and the close icon is the sole
        // dismiss path.
        requireView().closeBtn2.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun onDialogClick(view: View) {
        // Intentionally empty to block click propagation
    }

    private fun onBackgroundClick(view: View) {
        // Intentionally empty to block click propagation
    }
}
