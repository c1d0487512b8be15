/*
 * Shows a fixed alert whose content comes entirely from the dialog_simple_alert layout. Both the
 * close button and the close icon end it through dismissWithAnimation. Taps on the dialog body or
 * the background are consumed by empty handlers.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class SimpleDialog : AnimatedDialogFragment() {

    companion object Factory {
        fun create(): SimpleDialog {
            return SimpleDialog()
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_simple_alert

    override fun getContentView(): View = requireView().findViewById(R.id.dialogView)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { onDialogClick(it) }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { onBackgroundClick(it) }
        requireView().findViewById<ButtonView>(R.id.closeBtn).setOnClickListener { onCloseClick(it) }
        // Only the icon gets the press-scale effect; both close routes end the dialog the same
        // way.
        requireView().findViewById<ImageView>(R.id.closeBtn2).apply {
            addPressScaleEffect()
            setOnClickListener {
                this@SimpleDialog.onCloseIconClick(it)
            }
        }
    }

    private fun onDialogClick(view: View) {
    }

    /**
     * Left empty, so tapping outside does not close this dialog.
     */
    private fun onBackgroundClick(view: View) {
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseIconClick(view: View) {
        dismissWithAnimation()
    }
}
