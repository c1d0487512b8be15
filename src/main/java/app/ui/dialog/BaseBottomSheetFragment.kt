package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvaza.arc8.android.app.R

import app.dialog.AnimatedDialogFragment

/**
 * Base sheet that can open fully expanded and reports dismissals to an optional listener.
 */
open class BaseBottomSheetFragment: BottomSheetDialogFragment() {

    var dismissListener: AnimatedDialogFragment.DismissListener? = null

    private fun expandSheet(di: DialogInterface) {
        // The dialog must be a BottomSheetDialog holding the design_bottom_sheet container. The
        // cast throws otherwise.
        val sheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * The sheet view is only ready once shown, so expansion waits for the show callback.
     */
    fun expandOnShow(dialog: Dialog) { dialog.setOnShowListener { expandSheet(it) } }

    /** The sheet's window no longer darkens what lies behind it. */
    fun Dialog.disableDimmedBackground() { window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) }

    /**
     * The listener is called after the fragment's own dismissal is requested.
     */
    override fun dismiss() { super.dismiss(); dismissListener?.onDismiss() }
    override fun dismissAllowingStateLoss() { super.dismissAllowingStateLoss(); dismissListener?.onDismiss() }

    /** Swiping the sheet away, pressing back or touching outside cancels the dialog; the listener is called then too. */
    override fun onCancel(dialog: DialogInterface) { super.onCancel(dialog); dismissListener?.onDismiss() }

}
