/*
 * Shows a plain informational dialog with two close controls, a button and an image with a
 * press-scale effect, and both only dismiss with the base class's animation. create() takes no
 * arguments and sets nothing, so the dialog holds no state of its own; setWidgets runs from
 * onViewCreated after the base class has built the view.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class InfoDialog5 : AnimatedDialogFragment() {

    companion object {
        fun create(

        ): InfoDialog5 {
            return InfoDialog5().apply {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { v -> onDialogClick(v) }
        // Both this listener and the body's are empty, so taps on the body or the background do
        // nothing here.
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { v -> onBackgroundClick(v) }
        requireView().findViewById<ButtonView>(R.id.closeBtn).setOnClickListener { v -> handleCloseClick(v) }
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2).setOnClickListener { v -> handleCloseButtonClick(v) }
    }

    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return 2131558546
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onDialogClick(view: View) {
    }

    private fun onBackgroundClick(view: View) {
    }

    private fun handleCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun handleCloseButtonClick(view: View) {
        dismissWithAnimation()
    }
}
