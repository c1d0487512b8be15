/*
 * Dialog with an exit button and a close icon, both running the animated dismissal from the base
 * class. Only the dialog body consumes taps, and no background listener is set here. dismiss() is
 * overridden to do nothing, so only dismissAllowingStateLoss, reached at the end of the exit
 * animation, closes it.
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

class ExitDialog() : AnimatedDialogFragment() {

    /*
    static fun - companion object {}
     */
    companion object Factory {
        fun newInstance(): ExitDialog {
            return ExitDialog()
        }
    }



    private fun setWidgets() {
        // Dialog
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {
            onDialogViewClicked(
                it
            )
        }

        // Both buttons end in the same dismissal, so a DismissListener, whose onDismiss takes no
        // arguments, cannot tell which one was pressed.
        requireView().findViewById<ButtonView>(R.id.exitBtn).also {
            it.addPressScaleEffect()
            it.setOnClickListener { onExitButtonClicked(it) }
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2).also {
            it.addPressScaleEffect()
            it.setOnClickListener { onCloseIconClicked(it) }
        }
    }

    /*
Override Callbacks
 */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Adds nothing to the base inflation of getLayoutResId over the background resource.
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        setWidgets()
    }

    private fun onDialogViewClicked(view: View) {
        // do nothing, do not pass through.
    }

    override fun dismiss() {
        // intentionally empty: the dialog closes only through dismissAllowingStateLoss
    }

    private fun onExitButtonClicked(view: View) {
        dismissWithAnimation()
    }

    private fun onCloseIconClicked(view: View) {
        dismissWithAnimation()
    }

    /**
     * Null until the view exists, in which case dismissWithAnimation closes at once without
     * animating.
     */
    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }


    override fun getLayoutResId(): Int {
        return 2131558548
    }
}
