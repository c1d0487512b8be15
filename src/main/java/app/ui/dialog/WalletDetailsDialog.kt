/*
 * Shows a sheet for one wallet, with its address, a QR code for that address, a title and subtitle
 * chosen by whether the wallet is internal, and buttons that copy the address or open web pages.
 * newInstance puts the Wallet into the arguments as a Parcelable, and onCreateView restores it
 * into wallet. onViewCreated then calls bindViews, which fills the views and attaches every click
 * handler. onCreateDialog hands the new dialog to expandOnShow from the base class before
 * returning it.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.syvaza.arc8.android.app.R
import app.image.AppConstants
import app.image.AvatarUtils
import com.syvaza.arc8.android.app.model.wallet.Wallet
import app.nav.util.addPressScaleEffect
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView
import app.util.AppUtils

class WalletDetailsDialog : ViewCacheSheetFragment() {

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var wallet: Wallet
    companion object {
        private const val walletArgKey = "wallet"

        fun newInstance(wallet: Wallet): WalletDetailsDialog {
            val fragment = WalletDetailsDialog()

            val args = Bundle()
            // putParcelable requires Wallet to be Parcelable; onCreateView reads it back with
            // getParcelable under the same key.
            args.putParcelable(argKey, wallet)
            fragment.arguments = args

            val d = fragment.dialog
            d?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            return fragment
        }

        val argKey: String
            get() = walletArgKey
    }

    private fun bindViews() {
        requireView().findViewById<WalletAddressView>(R.id.address).setData(wallet.address)

        // Internal wallets get the arc8 title and the subtitle_2 string, while all other wallets
        // get the external title and the plain subtitle string.
        if(wallet.isInternal) {
            requireView().findViewById<TextView>(R.id.title).text = requireContext().getString(R.string.WalletDetailsDialog_title_arc8_wallet)
            requireView().findViewById<TextView>(R.id.subtitle).text = requireContext().getString(R.string.CreateNftConfirmationDialogFragment_subtitle_2)
        } else {
            requireView().findViewById<TextView>(R.id.title).text = requireContext().getString(R.string.WalletDetailsDialog_title_external_wallet)
            requireView().findViewById<TextView>(R.id.subtitle).text = requireContext().getString(R.string.CreateNftConfirmationDialogFragment_subtitle)
        }

        requireView().findViewById<ImageView>(R.id.closeBtn).also { it.addPressScaleEffect() }.setOnClickListener(this::onCloseClick)
        // The copy button and a tap on the address area both copy the same address and pass the
        // same app_copied message.
        requireView().findViewById<ButtonView>(R.id.copyAddressBtn).also { it.addPressScaleEffect() }.setOnClickListener(this::onCopyAddressClick)
        requireView().findViewById<FrameLayout>(R.id.addressLayout).also { it.addPressScaleEffect() }.setOnClickListener(this::onAddressClick)
        // Unlike the other controls, the info button gets no press-scale effect.
        requireView().findViewById<LinearLayout>(R.id.infoBtn).setOnClickListener(this::onInfoClick)
        requireView().findViewById<ButtonView>(R.id.showOnWebBtn).also { it.addPressScaleEffect() }.setOnClickListener(this::onShowOnWebClick)

        // The QR image URL is built from the address by buildQrCodeUrl and loaded through
        // AvatarUtils; this call passes the nullable context property rather than requireContext.
        AvatarUtils.loadAnyImage(context, requireView().findViewById<ImageView>(R.id.qrCodeImage), AppUtils.buildQrCodeUrl(wallet.address))
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onCopyAddressClick(view: View) {
        AppUtils.copyToClipboard(requireContext(), wallet.address, R.string.app_copied)
    }

    private fun onAddressClick(view: View) {
        AppUtils.copyToClipboard(requireContext(), wallet.address, R.string.app_copied)
    }

    private fun onInfoClick(view: View) {
        AppUtils.openUrlInCustomTab(requireContext(), AppConstants.walletInfoUrl())
    }

    private fun onShowOnWebClick(view: View)  {
        // The link is the base from walletExplorerUrl with the raw address appended; unlike
        // TransactionDialog, this dialog stays open afterwards.
        AppUtils.openUrlInCustomTab(requireContext(), AppConstants.walletExplorerUrl() + wallet.address)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog runs for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.I8TransparentDialogMediumRound)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // apply returns the same dialog after passing it to expandOnShow.
            expandOnShow(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_wallet_details, container, false)

        // The !! throws a NullPointerException when the arguments hold no wallet under argKey.
        wallet = requireArguments().getParcelable(argKey)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }
}
