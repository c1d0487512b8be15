/*
 * A dialog whose body and background ignore taps, so it closes only through its two close buttons.
 * Both buttons lead to dismissWithAnimation, and only closeBtn2 gets the press-scale effect.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import kotlinx.android.synthetic.main.dialog_close_button.*

class CloseButtonDialog : AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_close_button

    override fun getContentView(): View? = dialogView

    companion object {
        fun createInstance(): CloseButtonDialog {
            return CloseButtonDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Called from onViewCreated, once the synthetic view references exist, so each new view gets
    // its own listeners.
    private fun setWidgets() {
        dialogView.setOnClickListener {
            // swallow clicks on the dialog body
        }

        // An outside tap does not close the dialog because this listener consumes the click.
        dialogBackground.setOnClickListener {
            // swallow clicks on the background
        }

        closeBtn.setOnClickListener { onCloseButtonClick(it) }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseButtonClick(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }


}
