/*
 * Runs a withdraw screen where the user picks a currency, types an amount on a number pad and
 * chooses a destination, either a typed hex address or a wallet from a popup. Continue then opens
 * a transfer dialog. The fields amount, balance, currencyTicker and walletId are shared by all
 * handlers, and updateContinueButton re-derives every warning colour and the enabled state from
 * them after each change. On each view creation, onCreateView attaches observers. A loading
 * emission resolves the currency and calls updateBalanceViews, which fills the labels and resets
 * the pad. The pad's callback then feeds amount back into validation.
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
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView
import app.image.AppConstants
import app.databinding.BaseWithdrawBinding
import app.ui.dialog.CurrencyPickerDialog
import app.ui.dialog.TransferDialog
import app.nav.util.addPressScaleEffect
import app.nav.util.attachTouchListener
import app.nav.util.hideKeyboard
import app.nav.util.navigateSafely
import app.nav.util.showKeyboardOnFocus
import app.wallet.items.ActionViewType
import app.wallet.items.BalanceViewType
import app.wallet.items.WalletViewType
import keyboard.KeyboardVisibilityListener
import app.navigation.SimpleActionDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.WalletViewModel
import kotlin.math.max

class WithdrawFragment : BaseDataBindingFragment<BaseWithdrawBinding>(), BalanceViewType.TokenSelectListener {

    private val viewModel by viewModel<WalletViewModel>()
    /**
     * Spendable amount in whole units: token balance minus withdraw fee, floored at zero. It is
     * only set by updateBalanceViews.
     */
    private var balance = 0.0

    /**
     * Whole-unit amount parsed from the number pad. It is compared against balance and the
     * minimum, and multiplied back to micro units when the dialog is opened.
     */
    var amount = 0.0
    private val CAMERA_REQUEST_CODE = 100
    /**
     * Id of the wallet chosen in the popup, or null while a typed address is used. It is passed to
     * the popup each time it opens.
     */
    var walletId: Int? = null
    var currencyTicker: String = AppConstants.defaultCurrency()

    override fun layoutId() = R.layout.fragment_withdraw

    /**
     * Shows the address error only in typed-address mode, and only when the text is non-empty but
     * not a hex address. An empty field or a picked wallet shows the hint instead.
     */
    private fun toggleInputViews() {
        if (vb.selectedWalletLayout.visibility == View.VISIBLE) {
            vb.addressError.visibility = View.GONE
            vb.addressHint.visibility = View.VISIBLE
        } else if (!TextUtils.isEmpty(vb.editText.text) && !AppUtils.isHexAddress(vb.editText.text.toString())) {
            vb.addressError.visibility = View.VISIBLE
            vb.addressHint.visibility = View.GONE
        } else {
            vb.addressError.visibility = View.GONE
            vb.addressHint.visibility = View.VISIBLE
        }
    }

    private fun updateContinueButton() {
        // requireContext would throw once the fragment is detached, and focus or LiveData
        // callbacks can arrive then.
        if (!isAdded) return
        // All four labels are reset to white first, so a warning clears itself once the amount
        // becomes valid again.
        vb.balanceLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        vb.balanceText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        vb.minWithdrawLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        vb.minWithdrawText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        // Amounts from the view model are in micro units
        if (amount > 0.0 && amount < viewModel.getMinimalWithdraw(currencyTicker) / 1_000_000.0) {
            vb.minWithdrawLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.warning))
            vb.minWithdrawText.setTextColor(ContextCompat.getColor(requireContext(), R.color.warning))
        }
        // Balance is already net of the fee, so typing the full token balance turns this red. For
        // example, a balance of 5.0 with a fee of 0.25 allows at most 4.75.
        if (amount > balance) {
            vb.balanceLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.warning))
            vb.balanceText.setTextColor(ContextCompat.getColor(requireContext(), R.color.warning))
        }
        toggleInputViews()

        // The same minimum boundary is used as in the warning above. An amount exactly equal to
        // the minimum or to the balance is accepted.
        if (
            amount <= balance
            && amount > 0
            && amount >= viewModel.getMinimalWithdraw(currencyTicker) / 1_000_000.0
            && (AppUtils.isHexAddress(vb.editText.text.toString()) || vb.selectedWalletLayout.visibility == View.VISIBLE)
        ) {
            vb.continueBtn.addPressScaleEffect()
            vb.continueBtn.alpha = 1.0f
        } else {
            vb.continueBtn.attachTouchListener()
            // Alpha doubles as the enabled flag: the continue click handler only acts when alpha
            // is exactly 1.0f.
            vb.continueBtn.alpha = 0.4f
        }
    }

    /**
     * Keeps currencyTicker only if a withdrawable token with a positive micro amount has that
     * ticker and the view model reports holding it. Otherwise it falls back to the default, which
     * is itself not checked.
     */
    private fun validateCurrency() {
        var validCurrency = false
        for (token in viewModel.getWithdrawableTokens()) {
            if (token.amountMicroTokens > 0 && token.currency.ticker == currencyTicker && viewModel.hasCurrency(currencyTicker)) {
                validCurrency = true
                break
            }
        }
        if (!validCurrency) {
            currencyTicker = AppConstants.defaultCurrency()
        }
    }

    private fun observeViewModel() {
        // Runs on every onCreateView, before the cached-view shortcut, so observers are bound to
        // each new viewLifecycleOwner.
        initObserver(viewModel)

        // On each loading emission the currency is reloaded from the stored selection and
        // revalidated, then the balance views and pad are refreshed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            vb.loader.visibility = View.GONE
            if (viewModel.wallets.isNotEmpty()) {
                vb.dropDownBtn.visibility = View.VISIBLE
            }
            if (viewModel.getWithdrawableTokens().size > 1) {
                vb.currencyArrow.visibility = View.VISIBLE
                vb.changeCurrencyBtn.addPressScaleEffect()
                // The click listener is replaced on each emission, so the dialog always receives
                // the current ticker.
                vb.changeCurrencyBtn.setOnClickListener {
                    val currencyPickerDialog = CurrencyPickerDialog.newInstance(
                        viewModel.getWithdrawableTokens(), ArrayList(), currencyTicker
                    ).apply {
                        selectionListener = this@WithdrawFragment
                    }

                    (activity as MainActivityTabBar).showSheet(currencyPickerDialog)
                }
            } else {
                vb.currencyArrow.visibility = View.GONE
            }
            currencyTicker = Wallet.getSelectedCurrency(null, requireContext())
            validateCurrency()
            updateBalanceViews()
        }

        // Picks up a string that another destination writes into this entry's saved state. The
        // text is passed through trimAfterColon, placed in the address field and revalidated.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(AppConstants.currencyResultKey())
            ?.observe(
                viewLifecycleOwner
            ) {
                if (it != null) {
                    vb.editText.setText(AppUtils.trimAfterColon(it))
                    updateContinueButton()
                }
            }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun updateBalanceViews() {
        // The default currency allows two decimals and the others six, matching the micro-unit
        // scale.
        if (currencyTicker == AppConstants.defaultCurrency()) {
            vb.enterNumbersView.maxDecimalNumbers = 2
        } else {
            vb.enterNumbersView.maxDecimalNumbers = 6
        }
        // If the fee exceeds the holding, for example 3_000_000 against 5_000_000, the result is
        // negative and clamps to 0.0.
        balance = max((viewModel.getTokenBalance(currencyTicker) - viewModel.getWithdrawFee(currencyTicker)) / 1_000_000.0, 0.0)
        vb.currencyText.text = currencyTicker
        vb.feeText.text = AppUtils.formatNumber(viewModel.getWithdrawFee(currencyTicker) / 1_000_000.0)
        vb.minWithdrawText.text = AppUtils.formatNumber(viewModel.getMinimalWithdraw(currencyTicker) / 1_000_000.0)
        vb.balanceText.text = AppUtils.formatNumber(balance)

        updateContinueButton()
        // Resetting the pad keeps an amount typed for the previous currency from carrying over.
        vb.enterNumbersView.setNumber("0")
    }

    private fun setWidgets() {
        vb.enterNumbersView.setNumber("0")
        val activity = requireActivity()

        // Hiding the keyboard drops focus, which runs the focus-lost branch below to lock the
        // field and revalidate.
        KeyboardVisibilityListener.observe(activity) {
            if (!it) vb.editText.clearFocus()
        }

        // The address field is only editable while it has focus
        val keyListener = vb.editText.keyListener
        // The original key listener is saved so it can be restored on focus. While it is null the
        // field cannot be typed into, and the text is ellipsized at the end.
        vb.editText.keyListener = null
        vb.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this@WithdrawFragment.activity?.showKeyboardOnFocus(vb.editText)
                vb.editText.keyListener = keyListener
                vb.editText.ellipsize = null
            } else {
                updateContinueButton()
                vb.editText.keyListener = null
                vb.editText.ellipsize = TextUtils.TruncateAt.END
            }
        }
        // Done only clears focus. Returning false leaves the editor's default handling in place.
        vb.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                vb.editText.clearFocus()
            }
            return@setOnEditorActionListener false
        }
        vb.continueBtn.setOnClickListener {
            if (vb.continueBtn.alpha == 1.0f) {
                // A picked wallet takes precedence over whatever text remains in the address
                // field.
                val address = if (vb.selectedWalletLayout.visibility == View.VISIBLE) vb.selectedWalletAddress.text else vb.editText.text.toString()
                // The amount goes to the dialog in micro units, rounded to the nearest micro unit:
                // 1.2345678 becomes 1234568. The fee is passed still in micro units.
                with(TransferDialog.createWithdraw(
                    address, Math.round(amount * 1_000_000), viewModel.getWithdrawFee(currencyTicker),
                    viewModel.usersRepo.getUserOrEmpty().kycVerificationStatus, currencyTicker,
                    viewModel.usersRepo
                )) {
                    // The service is assigned before the sheet is shown.
                    service = viewModel
                    (this@WithdrawFragment.activity as MainActivityTabBar).showSheet(this)
                }
            }
        }
        vb.enterNumbersView.callback = object : EnterNumbersView.NumberCallback {
            override fun onNumberChanged(number: String) {
                // An empty pad counts as zero, so deleting every digit disables continue.
                val amountStr = if (number.isEmpty()) "0" else number

                // On unparsable input amount keeps its previous value and amountText is not
                // updated, but the button is still re-evaluated.
                amount = try {
                    amountStr.toDouble()
                } catch (e: NumberFormatException) {
                    updateContinueButton()
                    return
                }
                vb.amountText.text = AppUtils.formatDecimal(amountStr)
                updateContinueButton()
            }
        }

        vb.scanQrCode.addPressScaleEffect()
        vb.scanQrCode.setOnClickListener {
            if (hasCameraPermission()) {
                findNavController().navigateSafely(SimpleActionDirections.factory.simpleAction()
                )
            } else {
                // The outcome arrives in onRequestPermissionsResult under CAMERA_REQUEST_CODE.
                requestPermissions(arrayOf(Manifest.permission.CAMERA), CAMERA_REQUEST_CODE)
            }
        }
        vb.maxBtn.addPressScaleEffect()
        vb.maxBtn.setOnClickListener {
            // Fills the pad with the fee-net balance, the largest amount that passes the balance
            // check.
            vb.enterNumbersView.setNumber(balance)
        }
        vb.dropDownBtn.addPressScaleEffect()
        vb.dropDownBtn.setOnClickListener {
            showWalletPicker()
        }
        vb.infoBtn.addPressScaleEffect()
        vb.infoBtn.setOnClickListener {
            if (context != null) {
                AppUtils.openUrlInCustomTab(requireContext(), AppConstants.infoUrl())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        observeViewModel()

        // A cached root view is returned as is, so setWidgets and refresh run once per fragment
        // instance, while observeViewModel runs every time.
        if (rootView != null) return rootView

        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.setViewModel(viewModel)
        vb.setFragment(this)
        setWidgets()
        viewModel.refresh()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Navigation happens only if permission is now granted. A denial leaves the screen
        // unchanged.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (hasCameraPermission()) {
                findNavController().navigateSafely(SimpleActionDirections.factory.simpleAction())
            }
        }
    }

    /**
     * Called by the CurrencyPickerDialog that registered this fragment as its selectionListener.
     */
    override fun onTokenSelected(symbol: String) {
        currencyTicker = symbol
        updateBalanceViews()
    }

    fun showWalletPicker() {
        activity?.hideKeyboard()
        // The variable is declared before assignment so both listeners can dismiss the popup that
        // contains them.
        var walletPicker: PopupWindow? = null
        walletPicker = AppUtils.showWalletPopup(requireContext(), viewModel.wallets,
            object : ActionViewType.ActionListener {
                // The action entry switches back to typed-address mode: it clears the text and the
                // wallet id and focuses the field with the keyboard.
                override fun onAction() {
                    vb.addressInputLayout.visibility = View.VISIBLE
                    vb.selectedWalletLayout.visibility = View.GONE
                    vb.editText.setText("")
                    walletPicker?.dismiss()
                    updateContinueButton()
                    // Cleared after revalidation. This has no effect on the check, which looks
                    // only at layout visibility.
                    walletId = null
                    activity?.showKeyboardOnFocus(vb.editText)
                    vb.editText.requestFocus()
                }
            },
            object : WalletViewType.WalletSelectListener {
                // Shows the chosen wallet in place of the address field. Internal and external
                // wallets get different icons and labels.
                override fun onWalletSelected(wallet: Wallet) {
                    vb.addressInputLayout.visibility = View.GONE
                    vb.selectedWalletLayout.visibility = View.VISIBLE
                    if (wallet.isInternal) {
                        vb.walletIcon.setImageResource(R.drawable.ic_arc8)
                        vb.walletTypeText.text = getString(R.string.treasure_account)
                    } else {
                        vb.walletIcon.setImageResource(R.drawable.ic_coins)
                        vb.walletTypeText.text = getString(R.string.external_wallet)
                    }
                    vb.selectedWalletAddress.setData(wallet.address)
                    walletPicker?.dismiss()
                    updateContinueButton()
                    // Stored so the next popup opening receives the current choice.
                    walletId = wallet.id
                }
            }, walletId, true
        )

        walletPicker?.showAsDropDown(vb.dropDownBtn)
    }
}
