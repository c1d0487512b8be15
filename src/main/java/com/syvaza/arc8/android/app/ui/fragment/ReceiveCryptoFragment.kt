/*
 * Shows the wallet address to receive funds at, as text, copy buttons and a QR code image, and
 * lets the user save that QR image after storage permissions are granted. onCreateView binds the
 * view model, sets the receive mode from the navigation argument, then starts observing and sets
 * up the mode-specific widgets. The address views are wired only once the view model's loading
 * flag turns false, because they read viewModel.wallet.address. Saving the image starts from the
 * copy button; if permission is missing, onRequestPermissionsResult retries the download once both
 * permissions are granted.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import app.databinding.ReceiveCryptoBinding
import app.nav.util.addPressScaleEffect
import app.nav.util.hide
import app.nav.util.show
import app.image.AppConfig2
import app.image.AvatarUtils
import app.navigation.ReceiveCryptoFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.ReceiveCryptoViewModel

class ReceiveCryptoFragment : BaseDataBindingFragment<ReceiveCryptoBinding>() {

    enum class ReceiveType { CRYPTO, NFT }

    private val viewModel: ReceiveCryptoViewModel by viewModel()

    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Passed to requestPermissions and checked again in onRequestPermissionsResult, so only this
     * request's answer starts the download.
     */
    private val permissionRequestCode = 35

    override fun layoutId(): Int = R.layout.fragment_receive_crypto

    private val args by navArgs<ReceiveCryptoFragmentArgs>()

    /**
     * The default is always replaced in onCreateView from the navigation argument.
     */
    private var receiveType = ReceiveType.NFT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            vb.cryptoModel = viewModel
            vb.fragment = this

            // Only 0 selects CRYPTO: type 0 gives CRYPTO, while 1, 2 or any other value gives NFT.
            receiveType = if (args.type == 0) ReceiveType.CRYPTO else ReceiveType.NFT

            observeState()
            setWidgets()
        }
    }


    private fun observeState() {
        super.initObserver(viewModel)
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (loading == false) {
                vb.progress.hide()
                vb.contentLayout.show()

                setupAddressViews()
            }
        }
    }

    private fun setupAddressViews() {
        vb.copyLayout.addPressScaleEffect()
        vb.copyLayout.setOnClickListener {
            AppUtils.copyToClipboard(requireContext(), viewModel.wallet.address, R.string.msg_address_copied)
        }
        vb.addressText.text = viewModel.wallet.address


        vb.copyAddressBtn.addPressScaleEffect()
        vb.copyAddressBtn.setOnClickListener {
            AppUtils.copyToClipboard(requireContext(), viewModel.wallet.address, R.string.msg_address_copied)
        }
        vb.copyButton.setOnClickListener {
            // Saving the QR code image needs storage access; ask for it first if missing
            val readPermission = ContextCompat.checkSelfPermission(requireContext(), storagePermissions[0])
            val writePermission = ContextCompat.checkSelfPermission(requireContext(), storagePermissions[1])

            // -1 is PackageManager.PERMISSION_DENIED. If either permission is denied, both are
            // requested again, and the download continues in onRequestPermissionsResult.
            if (readPermission == -1 || writePermission == -1) {
                requestPermissions(storagePermissions, permissionRequestCode)
            } else {
                context?.let { context ->
                    context.let { context ->
                        AvatarUtils.helper.downloadImage(
                            context,
                            AppUtils.buildQrCodeUrl(viewModel.wallet.address),
                            getString(R.string.text_wallet_address_qr_code)
                        )
                    }
                }
            }
        }

        // Uses the same buildQrCodeUrl result that the save action downloads, so the shown image
        // and the saved image encode the same address.
        AvatarUtils.helper.loadRoundedImage(
            context,
            vb.qrCodeImage,
            AppUtils.buildQrCodeUrl(viewModel.wallet.address),
            16
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Needs two results, both granted. A cancelled request gives an empty grantResults and
        // does nothing, and so does a single denial.
        if (requestCode == permissionRequestCode && grantResults.size >= 2
            && grantResults[0] == PERMISSION_GRANTED && grantResults[1] == PERMISSION_GRANTED
        ) {
            try {
                context?.let { context ->
                    context.let { context ->
                        AvatarUtils.helper.downloadImage(
                            context,
                            AppUtils.buildQrCodeUrl(viewModel.wallet.address),
                            getString(R.string.text_wallet_address_qr_code)
                        )
                    }
                }
            } catch (e: SecurityException) {
                // A SecurityException during the download is only printed, and the user sees no
                // message.
                e.printStackTrace()
            }
        }
    }

    private fun setWidgets() {
        // Exactly one entry point is visible: CRYPTO shows infoBtn, which opens the buy-crypto
        // exchange page, and NFT shows the howToGetGBotRow, which opens the NFT info page.
        if (receiveType == ReceiveType.CRYPTO) {
            vb.howToGetGBotRow.visibility = View.GONE
            vb.infoBtn.visibility = View.VISIBLE

            vb.infoBtn.addPressScaleEffect()
            vb.infoBtn.setOnClickListener {
                AppUtils.openUrlInCustomTab(requireContext(), AppConfig2.buyCryptoExchange)
            }
        } else {
            vb.howToGetGBotRow.visibility = View.VISIBLE
            vb.infoBtn.visibility = View.GONE

            vb.howToGetGBotRow.addPressScaleEffect()
            vb.howToGetGBotRow.setOnClickListener {
                AppUtils.openUrlInCustomTab(requireContext(), AppConfig2.nftInfo)
            }
        }
    }

}
