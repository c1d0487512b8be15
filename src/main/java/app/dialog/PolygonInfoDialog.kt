/*
 * Shows an info dialog with two links that open in a custom tab, a confirm button and two close
 * buttons. The callback is kept in a field set by create rather than in the arguments. Both
 * dismiss and dismissAllowingStateLoss report to it before closing. The confirm button is the only
 * one here that writes a stored preference before dismissing.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.ui.view.common.ButtonView

import app.util.AppUtils
import app.image.AppConfig2
import app.cache.RemotePrefs

import app.nav.util.addPressScaleEffect

class PolygonInfoDialog : AnimatedDialogFragment() {
    interface Callback {
        fun onDismiss()
    }
    /**
     * Nullable. When it is unset, the dismiss overrides close without notifying anyone.
     */
    private var callback: Callback? = null

    companion object Factory {
        fun create(callback: Callback): PolygonInfoDialog {
            val dialog = PolygonInfoDialog()
            dialog.setCallback(callback)
            return dialog
        }
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    // region layout

    override fun getLayoutResId(): Int = 2131558560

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

    override fun getContentView(): View = requireView().findViewById<FrameLayout>(R.id.dialogView)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // endregion

    // region setup

    private fun setWidgets() {
        // An empty listener makes the card clickable, so taps inside it are consumed and do
        // nothing.
        requireView().findViewById<FrameLayout>(R.id.dialogView).setOnClickListener {}
        requireView().findViewById<TextView>(R.id.infoLink).setOnClickListener {
            AppUtils.openUrlInCustomTab(requireContext(), AppConfig2.getPolygonInfoUrl())
        }
        // The description text is itself the link to the wallet page, separate from infoLink.
        requireView().findViewById<TextView>(R.id.description).setOnClickListener {
            AppUtils.openUrlInCustomTab(requireContext(), AppConfig2.getPolygonWalletUrl())
        }
        requireView().findViewById<ButtonView>(R.id.confirmBtn).setOnClickListener {
            // Writes false under this key before closing. The close buttons leave the stored value
            // as it was.
            RemotePrefs.putBoolean(requireContext(), "show_polygon_walle_info", false)
            dismissWithAnimation()
        }
        requireView().findViewById<ButtonView>(R.id.closeBtn).setOnClickListener {
            dismissWithAnimation()
        }
        requireView().findViewById<ImageView>(R.id.closeBtn2)
            .apply { addPressScaleEffect() }
            .setOnClickListener { dismissWithAnimation() }
    }

    /**
     * The callback is notified before the fragment closes, on both dismiss paths overridden in
     * this class.
     */
    override fun dismiss() {
        callback?.onDismiss()
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        callback?.onDismiss()
        super.dismissAllowingStateLoss()
    }
    // endregion
}
