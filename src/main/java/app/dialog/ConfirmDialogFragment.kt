/*
 * Shows a dialog whose single action, an exit button given the warning type, closes it through the
 * inherited dismissWithAnimation. Widgets are wired in setWidgets after super.onViewCreated.
 * Because dismiss is overridden with an empty body, that button is the only place in this class
 * that closes the dialog.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class ConfirmDialogFragment : AnimatedDialogFragment() {

    companion object {

        fun create(): ConfirmDialogFragment {
            return ConfirmDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setWidgets()
    }

    private fun setWidgets() {
        // Setting a listener makes the frame clickable, so taps on the dialog body are consumed
        // here instead of reaching views behind it.
        requireView().findViewById<FrameLayout>(R.id.dialogView)
            .setOnClickListener(this::onDialogViewClick)
        requireView().findViewById<ButtonView>(R.id.exitBtn)
            .setOnClickListener(this::onExitClick)
        requireView().findViewById<ButtonView>(R.id.exitBtn).applyType(ButtonView.TYPE_WARNING)
    }

    private fun onDialogViewClick(view: View) {
        // swallows the click
    }

    private fun onExitClick(view: View) {
        dismissWithAnimation()
    }

    override fun getLayoutResId(): Int {
        return 2131558536
    }

    override fun getContentView(): View {
        // requireView throws IllegalStateException before the view is created or after it is
        // destroyed.
        return requireView().findViewById(R.id.dialogView)
    }

    override fun dismiss() {
        // plain dismiss calls are ignored
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
