/*
 * Shows a dialog offering to verify identity again, with a verify button and a close image that
 * both get a press-scale effect. Neither control does more than dismiss with the base class's
 * animation, because create() takes no listener and sets no state. The layout comes from
 * getLayoutResId, and the animated body comes from getContentView.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class VerifyIdentityAgainDialog : AnimatedDialogFragment() {

    companion object {
        fun create(
        ): VerifyIdentityAgainDialog {
            return VerifyIdentityAgainDialog().apply {

            }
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
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener { v -> onDialogClick(v) }
        // This listener and the one on the body are empty, so taps on either do nothing here.
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener { v -> onBackgroundClick(v) }
        requireView().findViewById<ButtonView>(R.id.verifyIdentityAgainBtn).addPressScaleEffect()
        requireView().findViewById<ButtonView>(R.id.verifyIdentityAgainBtn).setOnClickListener { v -> handleVerifyAgainClick(v) }
        requireView().findViewById<ImageView>(R.id.closeBtn2).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn2).setOnClickListener { v -> handleCloseButtonClick(v) }
    }

    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }

    override fun getLayoutResId(): Int {
        return 2131558577
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onDialogClick(view: View) {
    }

    private fun onBackgroundClick(view: View) {
    }

    /**
     * The verify button closes the dialog the same way as the close image, and nothing else is
     * done here.
     */
    private fun handleVerifyAgainClick(view: View) {
        dismissWithAnimation()
    }

    private fun handleCloseButtonClick(view: View) {
        dismissWithAnimation()
    }

}
