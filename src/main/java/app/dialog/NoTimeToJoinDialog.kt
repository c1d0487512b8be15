/*
 * Shows a fixed notice with an exit button and a close icon, and both dismiss it with the base
 * class's animation. There is no data and no listener, and the factory only constructs the dialog.
 * dismiss() is overridden to do nothing, so code that calls dismiss() directly leaves the dialog
 * open, and closing goes through dismissWithAnimation.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class NoTimeToJoinDialog : AnimatedDialogFragment() {
    companion object Factory {
        fun newInstance(): NoTimeToJoinDialog {
            return NoTimeToJoinDialog()
        }
    }

    override fun getContentView(): View = requireView().findViewById(R.id.dialogView)

    override fun getLayoutResId(): Int {
        return 2131558549
    }

    /**
     * Only dialogView swallows taps here. No listener is set on a dialogBackground view, unlike in
     * the other dialogs.
     */
    private fun setWidgets() {
        // consume the click
        requireView().findViewById<FrameLayout>(R.id.dialogView)
            .setOnClickListener {

            }

        val exitBtn = requireView().findViewById<ButtonView>(R.id.exitBtn)
        exitBtn.addPressScaleEffect()
        exitBtn.setOnClickListener {
            dismissWithAnimation()
        }

        val closeBtn = requireView().findViewById<ImageView>(R.id.closeBtn2)
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener {
            dismissWithAnimation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWidgets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * This turns plain dismiss() into a no-op. The buttons above close the dialog through
     * dismissWithAnimation instead.
     */
    override fun dismiss() {
        // disable!
    }
}
