/*
 * Shows a confirmation dialog whose content view is dialogView. onViewCreated runs the base setup
 * and then setWidgets, which attaches the listeners. The exit and close buttons both call
 * dismissWithAnimation, and tapping the description opens the URL from
 * AppConfig2.getDescriptionUrl in a custom tab. Taps on the dialog body and on the background are
 * consumed, so only the two buttons close it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.AppConfig2
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import kotlinx.android.synthetic.main.dialog_exit_confirm.*

class ExitConfirmDialog : AnimatedDialogFragment() {
    override fun getLayoutResId(): Int = 2131558544

    companion object Factory {
        fun create() = ExitConfirmDialog()
    }

    private fun setWidgets() {
        dialogView.setOnClickListener(this::onDialogViewClick)
        dialogBackground.setOnClickListener(this::onBackgroundClick)
        exitBtn.addPressScaleEffect()
        exitBtn.setOnClickListener(this::onExitClick)
        closeBtn2.addPressScaleEffect()
        closeBtn2.setOnClickListener(this::onCloseClick)
        description.setOnClickListener(this::onDescriptionClick)
    }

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
        // Runs after super so the synthetic view properties resolve against the fragment view that
        // now exists.
        setWidgets()
    }

    override fun getContentView(): View {
        return dialogView
    }

    // Swallow the click so it does nothing.
    private fun onDialogViewClick(view: View) {}

    // The empty listener keeps background taps from reaching the views beneath, and the dialog
    // stays open.
    private fun onBackgroundClick(view: View) {}

    private fun onExitClick(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseClick(view: View) {
        dismissWithAnimation()
    }

    private fun onDescriptionClick(view: View) {
        val context: Context = requireContext()
        AppUtils.openUrlInCustomTab(context, AppConfig2.getDescriptionUrl())
    }
}
