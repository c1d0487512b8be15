/*
 * Shows a screen for sending the bot from the navigation args to an address that is either typed
 * by hand or picked from a wallet popup. onCreateView registers observers, then wires the widgets
 * once on the cached root view and asks the view model to refresh wallets; when loading ends, the
 * dropdown appears if external wallets exist. updateContinueButton is the one place that validates
 * input and stores the result in the continue button's alpha, which the click handler reads back
 * before opening the transfer dialog. QR scanning needs camera permission and resumes once it is
 * granted.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.image.AppConfig2
import app.databinding.SendNftBinding
import app.ui.dialog.GBotTransferDialog
import app.nav.util.addPressScaleEffect
import app.nav.util.attachTouchListener
import app.nav.util.hideKeyboard
import app.nav.util.navigateSafely
import app.nav.util.showKeyboardOnFocus
import app.wallet.items.ActionViewType
import app.wallet.items.WalletViewType
import keyboard.KeyboardVisibilityListener
import app.navigation.SendNFTFragmentArgs
import app.navigation.SimpleActionDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.SendNftViewModel

class SendNFTFragment : BaseDataBindingFragment<SendNftBinding>() {

    /**
     * Tag matched in onRequestPermissionsResult so that only this screen's camera request triggers
     * navigation.
     */
    private val requestCode: Int = 100
    private val navArgs: SendNFTFragmentArgs by navArgs()
    private val viewModel: SendNftViewModel by viewModel()

    /**
     * Id of the wallet picked in the popup, or null during manual entry; it is passed back to
     * AppUtils.showWalletPopup each time the popup opens.
     */
    private var selectedWalletId: Int? = null

    /**
     * With the manual frame visible, the button is enabled only for non-empty text that passes
     * isHexAddress; with the frame hidden (a wallet picked), it is always enabled. The enabled
     * state is kept as alpha 1.0 versus 0.4. The isAdded guard covers calls from listeners that
     * fire after the fragment has left its activity.
     */
    private fun updateContinueButton() {
        if (!isAdded) {
            return
        }

        var enabled = true
        if (vb.frameBottom.visibility == View.VISIBLE) {
            enabled = !TextUtils.isEmpty(vb.editText.text)

            // Empty text hides the error and shows the balance but stays disabled from the step
            // above; non-empty invalid text shows titleText in place of balanceText.
            if (!TextUtils.isEmpty(vb.editText.text) && !AppUtils.isHexAddress(vb.editText.text.toString())) {
                vb.titleText.visibility = View.VISIBLE
                vb.balanceText.visibility = View.GONE
                enabled = false
            } else {
                vb.titleText.visibility = View.GONE
                vb.balanceText.visibility = View.VISIBLE
            }
        }

        if (enabled) {
            vb.continueBtn.addPressScaleEffect()
            vb.continueBtn.alpha = 1.0f
        } else {
            vb.continueBtn.attachTouchListener()
            vb.continueBtn.alpha = 0.4f
        }
    }


    private fun observeData() {
        super.initObserver(viewModel)

        // An address that another destination writes under addressResultKey into this entry's
        // saved state is put into the field after trimAfterColon, then revalidated.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>(AppConfig2.addressResultKey)?.observe(viewLifecycleOwner) { walletAddress ->
                if (walletAddress != null) {
                    vb.editText.setText(AppUtils.trimAfterColon(walletAddress))
                    updateContinueButton()
                }
            }


        // The emitted value is ignored; any emission counts as loading finished.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            vb.loadingScreen.visibility = View.GONE
            if (viewModel.externalWallets.isNotEmpty()) {
                vb.dropDownBtn.visibility = View.VISIBLE
            }
        }
    }


    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This runs before the cached-view check, so observers are registered for each new view
        // lifecycle even when the old root view is reused, while setWidgets runs only on the first
        // creation.
        observeData()
        if (rootView != null) {
            return rootView
        }

        rootView = super.onCreateView(inflater, container, savedInstanceState)


        vb.vm = viewModel
        vb.fragment = this
        vb.bot = navArgs.gBot


        setWidgets()
        initContinueButton()
        viewModel.refreshWallets()

        return rootView
    }


    private fun initContinueButton() {
        updateContinueButton()
    }


    private fun setWidgets() {
        vb.infoBtn.addPressScaleEffect()
        vb.infoBtn.setOnClickListener {
            AppUtils.openUrlInCustomTab(requireContext(), AppConfig2.infoUrl)
        }

        // Observe keyboard visibility; drop focus when the keyboard is hidden
        KeyboardVisibilityListener.observe(requireActivity()) { isVisible ->
            if (!isVisible) {
                vb.editText.clearFocus()
            }
        }

        // The original key listener is kept so focus can restore typing; without focus the field
        // takes no key input and ellipsizes at the end.
        val savedKeyListener = vb.editText.keyListener
        vb.editText.keyListener = null // Disables key input until the field gets focus


        vb.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.let { it.showKeyboardOnFocus(vb.editText) }
                vb.editText.keyListener = savedKeyListener
                vb.editText.ellipsize = null
            } else {
                // Losing focus is when typed text gets validated.
                updateContinueButton()
                vb.editText.keyListener = null
                vb.editText.ellipsize = TextUtils.TruncateAt.END
            }
        }


        vb.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                vb.editText.clearFocus()
            }
            // Returning false leaves the IME's default handling of the action in place.
            false
        }


        vb.continueBtn.setOnClickListener {

            // Revalidating first makes the alpha check below reflect the current input.
            updateContinueButton()
            if (vb.continueBtn.alpha == 1.0f) {
                // Get the address depending on the panel's visibility
                val address = if (vb.feePanel.visibility == View.VISIBLE) {
                    vb.walletAddressView.text
                } else {
                    vb.editText.text.toString()
                }
                // Create and show the dialog
                val dlg = GBotTransferDialog.newInstance(
                    address,
                    navArgs.gBot,
                    viewModel.gBotsRepo,
                    viewModel.walletUsersRepo
                )
                (activity as MainActivityTabBar).showSheet(dlg)
            }
        }

        vb.scanQrCode.addPressScaleEffect()


        vb.scanQrCode.setOnClickListener {
            // Check if the camera permission has been granted
            if (hasCameraPermission()) {
                // With permission already granted, navigation goes straight to the simpleAction
                // destination.
                findNavController().navigateSafely((SimpleActionDirections.factory.simpleAction()))


            } else {
                // Request camera permission

                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA), requestCode
                )

            }
        }

        vb.dropDownBtn.addPressScaleEffect()


        vb.dropDownBtn.setOnClickListener {
            showWalletPopup()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // The grant results are not read; permission is checked again directly, and a denial
        // leaves the screen as it is.
        if (requestCode == this.requestCode) {
            // Check the permissions
            val cameraPermissionGranted = hasCameraPermission()

            if (cameraPermissionGranted) {
                findNavController().navigateSafely((SimpleActionDirections.factory.simpleAction()))
            }
        }
    }


    /**
     * The window variable is declared before assignment so that both listeners can dismiss it
     * through the closure. The action listener switches back to manual entry and clears the text
     * and the selection. Picking a wallet hides the manual frame and fills the fee panel with an
     * icon and fee text chosen by whether the wallet is internal.
     */
    fun showWalletPopup() {
        activity?.hideKeyboard()

        var popUpWindow: PopupWindow? = null
        popUpWindow = AppUtils.showWalletPopup(
            requireContext(),
            viewModel.externalWallets,
            object : ActionViewType.ActionListener {
                override fun onAction() {
                    vb.frameBottom.visibility = View.VISIBLE
                    vb.feePanel.visibility = View.GONE
                    // Clearing the text leaves the button disabled until a valid address is typed.
                    vb.editText.setText("")
                    popUpWindow?.dismiss()
                    updateContinueButton()
                    selectedWalletId = null
                    activity?.let { it.showKeyboardOnFocus(vb.editText) }
                }
            }, object : WalletViewType.WalletSelectListener {
                override fun onWalletSelected(wallet: Wallet) {
                    vb.frameBottom.visibility = View.GONE
                    vb.feePanel.visibility = View.VISIBLE

                    if (wallet.isInternal) {
                        vb.qrImage.setImageResource(R.drawable.input_qr)
                        vb.feeText.text = getString(R.string.free_transaction)
                    } else {

                        vb.qrImage.setImageResource(R.drawable.ic_withdraw)
                        vb.feeText.text = getString(R.string.fee_0_0005)
                    }

                    vb.walletAddressView.setData(wallet.address)
                    popUpWindow?.dismiss()
                    updateContinueButton()
                    selectedWalletId = wallet.id
                }
            }, selectedWalletId, true
        )

        // The popup is anchored below the dropdown button.
        popUpWindow.showAsDropDown(vb.dropDownBtn)
    }


    override fun layoutId(): Int = R.layout.fragment_send_nft


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
