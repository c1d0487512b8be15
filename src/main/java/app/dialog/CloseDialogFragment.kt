/*
 * Simple dialog closed by either of two buttons, each running the base class's animated dismissal.
 * setWidgets wires the clicks and runs from onViewCreated once the view exists. Taps on the dialog
 * body and its background are consumed by empty handlers so they don't fall through.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.syvaza.arc8.android.app.R
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class CloseDialogFragment() : AnimatedDialogFragment() {

    /*
    static fun - companion object {}
     */
    companion object Factory {
        /**
         * Takes no arguments, and the returned dialog has no state of its own.
         */
        fun newInstance(): CloseDialogFragment {
            return CloseDialogFragment()
        }
    }

    /**
     * Uses requireView, so it must only run after onCreateView has returned a view.
     */
    private fun setWidgets() {
        // Dialog
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {
            onDialogViewClicked(
                it
            )
        }
        requireView().findViewById<FrameLayout>(R.id.dialogBackground).setOnClickListener {
            onDialogBackgroundClicked(
                it
            )
        }

        requireView().findViewById<ButtonView>(R.id.closeBtn).also {
            it.addPressScaleEffect()
            it.setOnClickListener { onCloseClicked(it) }
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2).also {
            it.addPressScaleEffect()
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2).setOnClickListener { onCloseIconClicked(it) }
    }

    /*
Override Callbacks
 */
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

    private fun onDialogBackgroundClicked(view: View) {
        // do nothing, do not pass through.
    }

    private fun onCloseClicked(view: View) {
        dismissWithAnimation()
    }
    private fun onCloseIconClicked(view: View) {
        dismissWithAnimation()
    }

    /**
     * dialogView is the part that scales in and out. It is null before the view exists or after it
     * is destroyed.
     */
    override fun getContentView(): View? {
        return view?.findViewById<FrameLayout>(R.id.dialogView)
    }



    override fun getLayoutResId(): Int {
        return 2131558530
    }
}
