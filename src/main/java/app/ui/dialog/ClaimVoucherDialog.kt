/*
 * Bottom sheet for claiming a voucher's reward to a wallet address, either one picked from the
 * user's fetched wallets or one typed by hand. When the view is created it wires up the buttons
 * and the text watcher, then fetches wallets in the background; the dropdown appears only once
 * that list proves non-empty. Choices in the wallet popup switch between the picked-wallet row and
 * the typed-address field. That visibility decides which address is sent and whether the claim
 * button is enabled. A successful claim with a reward hands off to a reward dialog or a
 * transaction sheet on the host activity and closes this sheet.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import remote.api.ApiResult
import com.syvaza.android.remote.response.user.ClaimVoucherResponse
import com.syvaza.android.remote.response.wallet.WalletResponse
import com.syvaza.arc8.android.app.R
import app.dialog.VoucherRewardDialog
import app.image.RemoteMapper.Converters.toVoucherReward
import app.image.RemoteMapper.Converters.toWallets
import com.syvaza.arc8.android.app.model.user.VoucherReward
import com.syvaza.arc8.android.app.model.voucher.Voucher
import com.syvaza.arc8.android.app.model.wallet.Wallet
import app.nav.util.addPressScaleEffect
import app.nav.util.attachTouchListener
import app.nav.util.hideKeyboard
import app.nav.util.showKeyboardOnFocus
import app.repository.UserRepository
import app.repository.WalletRepository
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.util.AppUtils
import app.wallet.items.ActionViewType
import app.wallet.items.WalletViewType
import kotlinx.android.synthetic.main.fragment_dialog_claim_voucher.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClaimVoucherDialog : ViewCacheSheetFragment() {
    private val maxRetries: Int = 100

    lateinit var usersRepo: UserRepository

    lateinit var walletRepo: WalletRepository

    /** PromoCodeDialog sets it and the repositories; a sheet the system recreates has none, so it closes. */
    lateinit var voucher: Voucher

    /**
     * Replaced with the fetched list on success; until then it is empty, and the dropdown that
     * opens the popup stays hidden.
     */
    private var wallets = arrayListOf<Wallet>()
    /**
     * Id of the wallet picked in the popup, passed back as currentId when the popup reopens; it
     * becomes null when the user switches to typing an address.
     */
    private var selectedWalletId: Int? = null
    /**
     * Kept so onDestroyView can cancel the fetch before its main-thread handler touches views that
     * no longer exist.
     */
    private var walletsJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomCardBottomSheetTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout visible; expandOnShow
        // comes from the base sheet class.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        expandOnShow(dialog)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_claim_voucher, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The repositories are set together with voucher, so a sheet without a voucher is closed
        // before any view or repository is used.
        if (!::voucher.isInitialized) return dismissAllowingStateLoss()
        setupViews()
        loadWallets()
    }

    private fun setupViews() {
        closeBtn.addPressScaleEffect()
        closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }

        claimTokens.addPressScaleEffect()
        claimTokens.setOnClickListener {
            // The alpha that updateClaimButtonState sets also works as the enabled flag: at 0.4 a
            // tap does nothing.
            if (claimTokens.alpha == 1F) claimVoucher()
        }

        dropDownBtn.addPressScaleEffect()
        dropDownBtn.setOnClickListener { showWalletPopup() }

        if (voucher.rewardDetails.virtualTokens?.isNotEmpty() == true) {
            // Amounts up to and including 1000000 micro-tokens use the singular token string;
            // larger amounts use the plural one. Only the first virtual-token entry is shown.
            subtitle.text = if (voucher.rewardDetails.virtualTokens!![0].amountMicroTokens <= 1000000)
                "${voucher.rewardDetails.virtualTokens!![0].getValue()} ${requireContext().getString(R.string.common_gmee_tokens)}"
            else "${voucher.rewardDetails.virtualTokens!![0].getValue()} ${requireContext().getString(R.string.common_gmee_tokens_plural)}"
        }

        // Runs once before any typing so the button and the alert or description match the initial
        // layout state.
        updateClaimButtonState()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(source: Editable) {
                updateClaimButtonState()
            }
        })
    }

    private fun showWalletPopup() {
        activity?.hideKeyboard()
        // Declared before assignment so both listeners can capture it and dismiss the popup that
        // contains them.
        var popupWindow: PopupWindow? = null

        popupWindow = AppUtils.showWalletPopup(
            requireContext(),
            wallets,
            object : ActionViewType.ActionListener {
                // The extra action row (showAction = true) switches to manual entry: it clears the
                // field and the selection, so the button is disabled until a valid hex address is
                // typed.
                override fun onAction() {
                    customWalletAddressLayout.visibility = View.VISIBLE
                    selectedWalletLayout.visibility = View.GONE
                    editText.setText("")
                    popupWindow?.dismiss()
                    selectedWalletId = null

                    activity?.let { act ->
                        act.showKeyboardOnFocus(editText)
                    }

                    updateClaimButtonState()
                }
            },
            object : WalletViewType.WalletSelectListener {
                override fun onWalletSelected(wallet: Wallet) {
                    customWalletAddressLayout.visibility = View.GONE
                    selectedWalletLayout.visibility = View.VISIBLE
                    // Internal wallets get the app's own logo and title; every other wallet is
                    // shown with the MetaMask icon and name.
                    if (wallet.isInternal) {
                        iconRow.setImageResource(R.drawable.img_logo_full)
                        titleRow.text = getString(R.string.wallet_syvaza_native)
                    } else {
                        iconRow.setImageResource(R.drawable.ic_metamask)
                        titleRow.text = getString(R.string.wallet_metamask)
                    }
                    addressRow.setData(wallet.address)

                    popupWindow?.dismiss()
                    selectedWalletId = wallet.id

                    updateClaimButtonState()

                }
            },
            currentId = selectedWalletId,
            showAction = true
        )
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, AppUtils.dpToPx(200, requireContext()))
    }

    private fun claimVoucher() {
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {

            // The address source follows whichever layout is visible: the picked wallet's row, or
            // the raw typed text.
            val walletAddress = if (selectedWalletLayout.visibility == View.VISIBLE)
                addressRow.text
            else editText.text.toString()

            val result = usersRepo.claimVoucher(voucher.code, walletAddress)
            // The outcome is handled on the main thread inside handleClaimResult, because it shows
            // dialogs and dismisses this sheet.
            handleClaimResult(result)
        }
    }

    private fun loadWallets() {
        walletsJob = CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            // Network work runs on Default; only the result handling moves to Main.
            val result = walletRepo.fetchWalletInfo()
            withContext(Dispatchers.Main) {
                handleWalletsResult(result)
            }
        }
    }

    private fun handleWalletsResult(result: ApiResult<*>) {
        if (result.status == ApiResult.Status.SUCCESS) {
            // The response's result is assumed to be non-null on success. A failed status leaves
            // the previous list and the dropdown's visibility unchanged.
            wallets =
                toWallets((result.data as WalletResponse).result!!.wallets)
            if (wallets.isNotEmpty()) {
                dropDownBtn.visibility = View.VISIBLE
            }
        }
    }

    private suspend fun handleClaimResult(result: ApiResult<*>) {
        withContext(Dispatchers.Main) {
            if (result.status == ApiResult.Status.SUCCESS) {
                // A failed status or a missing reward does nothing, so the sheet stays open and
                // the user can retry.
                if ((result.data as ClaimVoucherResponse).result!!.reward != null) {
                    val mReward =
                        toVoucherReward((result.data as ClaimVoucherResponse).result!!.reward!!)
                    // The type string is compared with the enum constant's name: a virtual token
                    // reward opens a reward dialog, and any other type opens a transaction sheet
                    // with the claim's transaction id. The host activity must be a
                    // MainActivityTabBar.
                    when (mReward.type) {
                        VoucherReward.RewardType.VIRTUAL_GMEE_TOKEN.name -> {
                            (activity as MainActivityTabBar).showDialog(
                                VoucherRewardDialog.create(mReward)
                            )
                        }

                        else -> {
                            (activity as MainActivityTabBar).showSheet(
                                TransactionDialog.newInstance(
                                    (result.data as ClaimVoucherResponse).result!!.transactionId!!
                                )
                            )
                        }
                    }
                    // The sheet closes only after the follow-up dialog or sheet has been
                    // requested.
                    dismissAllowingStateLoss()
                }

            }
        }
    }

    private fun updateClaimButtonState() {
        // A typed address is only accepted when it is a valid hex address
        val isValid = if (customWalletAddressLayout.visibility == View.VISIBLE) {
            // Example: typed "abc" fails the hex check, so isValid is false; an empty field is
            // also invalid. With the wallet row visible, the button is always valid.
            !TextUtils.isEmpty(editText.text) && AppUtils.isHexAddress(editText.text.toString())
        } else {
            true
        }

        // The alert needs non-empty, non-hex text: an empty field disables the button but still
        // shows the neutral description instead of the error.
        if (customWalletAddressLayout.visibility == View.VISIBLE &&
            !TextUtils.isEmpty(editText.text) && !AppUtils.isHexAddress(editText.text.toString())
        ) {
            addressAlert.visibility = View.VISIBLE
            addressDescription.visibility = View.GONE
        } else {
            addressAlert.visibility = View.GONE
            addressDescription.visibility = View.VISIBLE
        }

        if (isValid) {
            claimTokens.addPressScaleEffect()
            claimTokens.alpha = 1F
        } else {
            // The disabled state swaps the press-scale effect for the plain touch listener and
            // dims the button to 0.4, which the click handler treats as off.
            claimTokens.attachTouchListener()
            claimTokens.alpha = 0.4F
        }
    }

    companion object {
        /**
         * Creates a new instance with transparent background
         */
        fun newInstance(): ClaimVoucherDialog {
            // No arguments are set here: voucher and both repositories must be assigned on the
            // returned instance before it is shown.
            return ClaimVoucherDialog()
        }
    }

    override fun onDestroyView() {
        walletsJob?.cancel()
        walletsJob = null
        super.onDestroyView()
    }
}
