/*
 * Shows a fixed info dialog with OK and close buttons, both of which call dismissWithAnimation.
 * Taps on the body and on the background are consumed. setWidgets runs from onViewCreated after
 * the base setup, once the synthetic views can be found.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.nav.util.addPressScaleEffect
import kotlinx.android.synthetic.main.dialog_simple_info.*

class SimpleInfoDialog : AnimatedDialogFragment() {
    override fun getLayoutResId(): Int = 2131558566

    companion object Factory {
        fun create() = SimpleInfoDialog()
    }

    private fun setWidgets() {
        dialogView.setOnClickListener(this::onDialogViewClick)
        dialogBackground.setOnClickListener(this::onBackgroundClick)
        okBtn.addPressScaleEffect()
        okBtn.setOnClickListener(this::onOkClick)
        closeBtn2.addPressScaleEffect()
        closeBtn2.setOnClickListener(this::onCloseClick)
    }

    // A plain dismiss() is ignored.
    override fun dismiss() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun getContentView(): View {
        return dialogView
    }

    // Swallow the click so it does nothing.
    private fun onDialogViewClick(view: View) {}

    // The empty listener keeps background taps from passing through, so only the two buttons close
    // the dialog.
    private fun onBackgroundClick(view: View) {}

    // The OK and close buttons behave the same way, using the animated path rather than the
    // disabled dismiss.
    private fun onOkClick(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }
}
