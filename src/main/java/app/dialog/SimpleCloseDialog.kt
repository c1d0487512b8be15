/*
 * A dialog with no content of its own to fill. Taps on its body and background are consumed, and
 * closeBtn and closeBtn2 both close it with dismissWithAnimation. Only closeBtn2 gets the
 * press-scale effect.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import kotlinx.android.synthetic.main.dialog_simple_close.*

class SimpleCloseDialog: AnimatedDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_simple_close

    override fun getContentView(): View? = dialogView

    companion object {
        fun createInstance(): SimpleCloseDialog {
            return SimpleCloseDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setWidgets(){
        dialogView.setOnClickListener {
            // swallow clicks on the dialog body
        }

        // Consuming background taps here is what stops an outside tap from closing the dialog.
        dialogBackground.setOnClickListener {
            // swallow clicks on the background
        }

        closeBtn2.addPressScaleEffect()

        closeBtn2.setOnClickListener { onCloseClick(it) }

        closeBtn.setOnClickListener { onCloseButtonClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseButtonClick(view: View) {
        dismissWithAnimation()
    }
}
