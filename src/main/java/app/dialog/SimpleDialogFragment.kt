/*
 * Shows a dialog with two close controls, a ButtonView and an ImageView with the press-scale
 * effect, and both close it through the inherited dismissWithAnimation. Taps on the content frame
 * and on the background are consumed by handlers that do nothing. Unlike the other dialogs here,
 * dismiss is not overridden, so a plain dismiss() call keeps the inherited behaviour.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.nav.util.addPressScaleEffect

class SimpleDialogFragment : AnimatedDialogFragment() {

    companion object {

        fun create(): SimpleDialogFragment {
            return SimpleDialogFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setWidgets()
    }

    private fun setWidgets() {
        requireView().findViewById<FrameLayout>(R.id.dialogView)
            .setOnClickListener(this::onDialogViewClick)
        // With a listener here, the background consumes taps that would otherwise reach whatever
        // lies behind the dialog.
        requireView().findViewById<FrameLayout>(R.id.dialogBackground)
            .setOnClickListener(this::onDialogBackgroundClick)
        requireView().findViewById<ButtonView>(R.id.closeBtn)
            .setOnClickListener(this::onCloseBtnClick)
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2)
            .setOnClickListener(this::onCloseBtn2Click)
    }

    private fun onDialogViewClick(view: View) {
        // swallows the click
    }

    private fun onDialogBackgroundClick(view: View) {
        // swallows the click
    }

    private fun onCloseBtnClick(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseBtn2Click(view: View) {
        dismissWithAnimation()
    }

    override fun getLayoutResId(): Int {
        return 2131558579
    }

    override fun getContentView(): View {
        // requireView throws IllegalStateException when no view exists.
        return requireView().findViewById(R.id.dialogView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
