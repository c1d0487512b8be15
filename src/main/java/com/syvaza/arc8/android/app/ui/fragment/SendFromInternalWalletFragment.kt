/*
 * Shows a screen for sending an amount of one currency from the wallet given in the navigation
 * arguments, either to a typed or scanned hex address or to a wallet picked from a drop-down.
 * onCreateView wires the listeners, and refreshUi then loads the wallet, settles on a currency and
 * computes the spendable limit. Every input change (keypad, focus leaving the address field, a
 * scanned result, a drop-down pick) ends in refreshContinueButton. That method recomputes validity
 * and stores it in the continue button's alpha, which the click handler then reads. The shared
 * state is selectedSymbol, enteredAmount, maxAmount and selectedWalletId.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.text.method.KeyListener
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
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView
import app.image.AppConfig2
import app.databinding.SendFromInternalWalletBinding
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
import app.navigation.SendFromInternalWalletFragmentArgs
import app.navigation.SimpleActionDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.WalletTransferViewModel
import kotlin.math.max

/**
 * Implements TokenSelectListener so that the currency picker opened here can report its choice
 * through onTokenSelected.
 */
class SendFromInternalWalletFragment : BaseDataBindingFragment<SendFromInternalWalletBinding>(), BalanceViewType.TokenSelectListener {


    /**
     * Starts at the default currency; refreshUi replaces it with the wallet's saved selection, or
     * falls back to the default when the wallet holds no balance with that ticker.
     */
    private var selectedSymbol: String = AppConfig2.defaultCurrency()
    /**
     * Null while the address is typed; it is passed back to the popup as currentId when the
     * drop-down reopens.
     */
    var selectedWalletId: Int? = null
    /**
     * Holds the last keypad value that parsed as a number, and 0 when the keypad is empty.
     */
    var enteredAmount: Double = 0.0
    /**
     * Recomputed by updateAmountDisplay for each currency; for the default currency the fee is
     * already subtracted.
     */
    private var maxAmount: Double = 0.0

    /**
     * Assigned from the navigation args in refreshUi, so the picker and continue handlers only
     * work after that has run.
     */
    lateinit var wallet: Wallet

    private val args: SendFromInternalWalletFragmentArgs by navArgs()

    private val viewModel: WalletTransferViewModel by viewModel()
    private val cameraPermissionRequestCode = 100

    private fun observeViewModel() {
        initObserver(viewModel)

        // The scanner screen hands the address back through the current back stack entry's saved
        // state, so it arrives when this screen is shown again. Validation is rerun here because
        // setText alone does not trigger the focus-loss refresh.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            AppConfig2.scannedAddressKey()
        )?.observe(viewLifecycleOwner) { addressValue ->

            addressValue?.let {
                vb.editText.setText(AppUtils.trimAfterColon(it))
                refreshContinueButton()
            }
        }

        // The fee shown is getDefaultIndex() / 100.0, so an index of 250 displays as 2.5. It is
        // shown only for the default currency, since other currencies show reserve text instead.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {

            vb.progressBar.visibility = View.GONE
            if (viewModel.getWallets().isNotEmpty()) {
                vb.dropDownBtn.visibility = View.VISIBLE
            }

            if (selectedSymbol == AppConfig2.defaultCurrency()) {
                vb.feeText.text = AppUtils.formatNumber(viewModel.getDefaultIndex().div(100.0))
            }

        }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The host activity must be MainActivityTabBar, because the cast throws otherwise; this
     * fragment receives the selection.
     */
    private fun openCurrencyPicker() {
        CurrencyPickerDialog.newInstance(
            ArrayList(), wallet.getAllBalances(), selectedSymbol
        ).apply { selectionListener = this@SendFromInternalWalletFragment }.let {
            (activity as MainActivityTabBar).showSheet(it)
        }
    }

    private fun setWidgets() {

        vb.infoBtn.addPressScaleEffect()
        vb.infoBtn.setOnClickListener {
            openInfo()
        }

        addressEditTextOnFocus()

        vb.continueBtn.setOnClickListener {
            // Alpha 1 is set only by refreshContinueButton when the input is valid, so this check
            // works as the enabled state.
            if (vb.continueBtn.alpha == 1f) {
                // Uses the selected wallet's address while that layout is visible, and the typed
                // text otherwise.
                val address =
                    if (vb.selectedWalletLayout.visibility == View.VISIBLE) vb.selectedWalletAddress.text else vb.editText.text.toString()
                // The fee goes out as the raw getDefaultIndex value, not the value divided by 100
                // that is shown on screen.
                val transferDialog = TransferDialog.createSend(
                    wallet.id,
                    address,
                    selectedSymbol,
                    enteredAmount,
                    viewModel.getDefaultIndex(),
                    viewModel.usersRepo
                ).apply {
                    service = viewModel
                }
                (activity as MainActivityTabBar).showSheet(transferDialog)
            }
        }

        // Limits amounts to six decimal places.
        vb.enterNumbersView.maxDecimalNumbers = 6
        vb.enterNumbersView.callback = (object : EnterNumbersView.NumberCallback {
            override fun onNumberChanged(number: String) {
                // An empty keypad counts as "0", so clearing it sets enteredAmount to 0, which
                // disables continue.
                var inputValue = number
                if (number.isEmpty()) {
                    inputValue = "0"
                }
                // get value as double
                try {
                    // If parsing fails, enteredAmount keeps its previous value and amountText is
                    // left unchanged, but the button is still refreshed.
                    enteredAmount = inputValue.toDouble()
                } catch (ex: NumberFormatException) {
                    refreshContinueButton()
                    return
                }
                // set input values
                vb.amountText.text =
                    AppUtils.formatDecimal(inputValue)

                refreshContinueButton()
            }

        })

        vb.scanQrCode.addPressScaleEffect()
        vb.scanQrCode.setOnClickListener {
            // open camera screen
            if (hasCameraPermission()) {
                // Without permission, a request is made, and onRequestPermissionsResult performs
                // this same navigation once it is granted.
                findNavController().navigateSafely(SimpleActionDirections.factory.simpleAction())
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA), cameraPermissionRequestCode
                )
            }
        }

        vb.maxBtn.addPressScaleEffect()
        // setup max amount
        vb.maxBtn.setOnClickListener {
            // Fills the keypad with maxAmount, which for the default currency already excludes the
            // fee.
            vb.enterNumbersView.setNumber(maxAmount)
        }

        vb.dropDownBtn.addPressScaleEffect()
        vb.dropDownBtn.setOnClickListener {
            showWalletDropDown()
        }
    }

    private fun addressEditTextOnFocus() {

        // Hiding the keyboard clears focus, which runs the focus-loss branch below: lock the
        // field, truncate it, and revalidate.
        KeyboardVisibilityListener.observe(requireActivity()) { isVisible ->
            if (!isVisible) {
                vb.editText.clearFocus()
            }
        }
        // saved so that it can be restored while the field has focus
        var keylistener: KeyListener? = vb.editText.keyListener
        // With no key listener the field cannot be typed into until it gains focus.
        vb.editText.keyListener = null

        // Gaining focus restores typing and shows the full address without ellipsis; losing focus
        // validates the address and locks the field again.
        vb.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                activity?.let {
                    it.showKeyboardOnFocus(vb.editText)
                }
                vb.editText.keyListener = keylistener
                // clear truncateAt
                vb.editText.ellipsize = null
            } else {
                refreshContinueButton()
                vb.editText.keyListener = null
                // set truncateAt
                vb.editText.ellipsize = TextUtils.TruncateAt.END
            }
        }

        // Done clears focus so the same focus-loss path runs; returning false leaves the editor
        // action unconsumed.
        vb.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                vb.editText.clearFocus()
            }
            false
        }
    }

    private fun refreshUi() {

        wallet = args.wallet

        vb.currencyText.text = AppConfig2.defaultCurrency()
        vb.maxAmountText.text =
            AppUtils.formatNumber(maxAmount)

        vb.currencyText.text = AppConfig2.defaultCurrency()
        // The saved currency is read first, then checked against the actual balances.
        selectedSymbol = Wallet.getSelectedCurrency(wallet, requireContext())
        resetCurrencyIfMissing()
        // onTokenSelected sets the label and recomputes the limit, so updateAmountDisplay runs
        // again just below.
        onTokenSelected(selectedSymbol)
        // The currency picker is offered only when the wallet holds more than one currency.
        if (wallet.hasMoreCurrency()) {
            vb.changeCurrencyArrow.visibility = View.VISIBLE
            vb.changeCurrencyBtn.addPressScaleEffect()
            vb.changeCurrencyBtn.setOnClickListener {
                openCurrencyPicker()
            }
        } else {
            vb.changeCurrencyArrow.visibility = View.GONE
        }
        updateAmountDisplay()
        refreshContinueButton()
    }

    private fun updateAmountDisplay() {
        if (selectedSymbol == AppConfig2.defaultCurrency()) {
            // The fee is taken out of the balance and the result is floored at zero. Example: a
            // balance of 10 with an index of 250 gives 10 − 2.5 = 7.5; a balance of 1 gives
            // max(−1.5, 0) = 0.
            val internal = max(wallet.getAmount(selectedSymbol) - viewModel.getDefaultIndex().div(100.0), 0.0)
            maxAmount = internal
            vb.feeText.text = AppUtils.formatNumber(viewModel.getDefaultIndex().div(100.0))
            
        } else {
            maxAmount = wallet.getAmount(selectedSymbol)
            vb.feeText.text = getString(R.string.internal_wallet_maximum_reserve)
        }
        vb.maxAmountText.text = AppUtils.formatNumber(maxAmount)
        // The keypad is reset to 0 whenever the limit is recomputed.
        vb.enterNumbersView.setNumber("0")
    }

    private fun resetCurrencyIfMissing() {
        // Matches on token.ticker; if no balance matches, the default currency is used.
        val selectedCurrencyExist =
            wallet.getAllBalances().find { it.token.ticker == selectedSymbol } != null
        if (!selectedCurrencyExist) {
            selectedSymbol = AppConfig2.defaultCurrency()
        }
    }

    override fun onTokenSelected(symbol: String) {
        selectedSymbol = symbol
        vb.currencyText.text = symbol
        updateAmountDisplay()
    }

    fun showWalletDropDown() {
        activity?.let {
            it.hideKeyboard()
        }

        // Declared before the popup exists so the listeners, which run later, can dismiss it; it
        // is assigned after creation.
        var popup : PopupWindow? = null
        val window = AppUtils.showWalletPopup(
            requireContext(),
            viewModel.getWallets(),
            listener = object : ActionViewType.ActionListener {
                override fun onAction() {
                    // The action item switches back to typing an address, clearing the text and
                    // the wallet choice.
                    vb.addressInputLayout.visibility = View.VISIBLE
                    vb.selectedWalletLayout.visibility = View.GONE
                    vb.editText.setText("")
                    popup?.dismiss()
                    refreshContinueButton()
                    selectedWalletId = null

                    // show keyboard if someone wants to change Address
                    activity?.let {
                        it.showKeyboardOnFocus(vb.editText)
                    }
                }
            },
            walletSelectListener = object : WalletViewType.WalletSelectListener {
                // This parameter is the picked wallet and shadows the fragment's own wallet field.
                // Its icon and label depend on isInternal.
                override fun onWalletSelected(wallet: Wallet) {
                    vb.addressInputLayout.visibility = View.GONE
                    vb.selectedWalletLayout.visibility = View.VISIBLE
                    if (wallet.isInternal) {
                        vb.walletIcon.setImageResource(R.drawable.ic_wallet_logo)
                        vb.walletTypeText.text =
                            getString(R.string.internal_wallet_internal_gameerc_wallet)
                    } else {
                        vb.walletIcon.setImageResource(R.drawable.ic_coinbase_eth)
                        vb.walletTypeText.text = getString(R.string.internal_wallet_wallet)
                    }
                    vb.selectedWalletAddress.setData(wallet.address)
                    popup?.dismiss()
                    refreshContinueButton()
                    selectedWalletId = wallet.id
                }
            },
            currentId = selectedWalletId,
            showAction = true,
        )
        popup = window
        window.showAsDropDown(vb.dropDownBtn)
    }

    private fun refreshContinueButton() {
        // Returns early when the fragment is detached, since requireContext would throw.
        if (!isAdded) return
        // All labels are reset to gray on each run before any errors are marked red again.
        vb.maxAmountLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray200))
        vb.maxAmountText.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray200))
        vb.feeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray200))
        vb.feeLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray200))

        // The amount must be greater than 0 and no more than maxAmount. With a max of 7.5,
        // entering 8 marks the limit red and makes the input invalid.
        var isValid = enteredAmount > 0
        if (enteredAmount > maxAmount) {
            isValid = false
            vb.maxAmountLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            vb.maxAmountText.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        }

        // Address checks apply only in typed mode. An empty field disables continue without
        // showing an error, while non-empty text that is not a hex address shows the error text.
        if (vb.addressInputLayout.visibility == View.VISIBLE) {
            if (TextUtils.isEmpty(vb.editText.text)) {
                isValid = false
            }
            if (!TextUtils.isEmpty(vb.editText.text) && !AppUtils.isHexAddress(vb.editText.text.toString())) {
                vb.addressErrorText.visibility = View.VISIBLE
                vb.addressHintText.visibility = View.GONE
                isValid = false
            } else {
                vb.addressErrorText.visibility = View.GONE
                vb.addressHintText.visibility = View.VISIBLE
            }

        }

        if (isValid) {
            vb.continueBtn.addPressScaleEffect()
            vb.continueBtn.alpha = 1f
        } else {
            // An invalid state drops the button to alpha 0.4, which the click handler treats as
            // disabled.
            vb.continueBtn.attachTouchListener()
            vb.continueBtn.alpha = 0.4f
        }
    }

    private fun openInfo() {
        AppUtils.openUrlInCustomTab(
            requireContext(), AppConfig2.infoUrl()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Observers are registered on every call, including when the cached rootView is returned;
        // the setup below runs only while rootView is null.
        observeViewModel()
        if (rootView != null) {
            return rootView
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.setViewModel(viewModel)
        vb.setFragment(this)

        setWidgets()
        refreshUi()

        viewModel.onWalletSelected(args.wallet)

        return rootView
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == cameraPermissionRequestCode) {
            // Rechecks the permission directly instead of reading grantResults.
            if (hasCameraPermission()) {
                findNavController().navigateSafely(SimpleActionDirections.factory.simpleAction())
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_send_from_internal_wallet
    }

}
