/*
 * Shows a fixed information dialog that holds no data of its own. After the view is created,
 * setWidgets wires two close controls, a ButtonView and an ImageView with a press scale effect.
 * Both call dismissWithAnimation, while taps on the dialog body and on the background run empty
 * handlers.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class InfoDialog2 : AnimatedDialogFragment() {

    companion object Factory {
        fun create(): InfoDialog2 {
            return InfoDialog2()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    // Init
    override fun getContentView(): View {
        return requireView().findViewById(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_info2
    }

    // Widget actions
    private fun onCloseClicked(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseBtn2Clicked(view: View) {
        dismissWithAnimation()
    }

    /**
     * The listener makes the body clickable, so it consumes taps on it without acting.
     */
    private fun onDialogClicked(view: View) {
    }

    /**
     * Tapping the background does not close this dialog through this handler.
     */
    private fun onBackgroundClicked(view: View) {
    }

    // Helper functions
    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { onDialogClicked(it) }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { onBackgroundClicked(it) }

        // Both this button and closeBtn2 below end in dismissWithAnimation.
        requireView().findViewById<ButtonView>(R.id.closeBtn).setOnClickListener { onCloseClicked(it) }

        val closeBtn2 = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn2.addPressScaleEffect()
        closeBtn2.setOnClickListener { onCloseBtn2Clicked(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
