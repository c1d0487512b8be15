/*
 * Shows a fullscreen sheet with a close button and a button that opens the URL from
 * AppConstants.getOpenSeaUrl in a custom tab through AppUtils. It holds no state, so clicks only
 * dismiss the sheet or launch the tab.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.image.AppConstants
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

class OpenSeaDialog : ViewCacheSheetFragment() {

    companion object {
        fun newInstance(): OpenSeaDialog {
            val dialog = OpenSeaDialog()
            dialog.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only dimming is turned off here, so the window background comes from
        // FullscreenDialogTheme.
        dialog.disableDimmedBackground()

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_open_sea, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    private fun bindViews() {
        // Only the close button gets the press-scale effect; the open button is wired without one.
        requireView().findViewById<ImageView>(R.id.closeBtn).addPressScaleEffect()
        requireView().findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            onCloseClick(it)
        }

        requireView().findViewById<ButtonView>(R.id.getOnOpenSeaBtn).setOnClickListener {
            onOpenSeaClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onOpenSeaClick(view: View) {
        // requireContext succeeds here because the click comes from a view that is attached to
        // this fragment.
        AppUtils.openUrlInCustomTab(
            requireContext(),
            AppConstants.getOpenSeaUrl()
        )
    }
}
