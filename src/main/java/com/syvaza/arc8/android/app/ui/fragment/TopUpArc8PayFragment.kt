/*
 * Runs the top-up screen: it works out which currency the user pays in and the spendable balance
 * after the fee, checks the amount typed on the keypad against that balance, and opens a transfer
 * dialog. Each wallet emission from TopUpViewModel first sets currencyCode through applyWallet and
 * then calls reloadBalances to refresh the balance, fee and keypad. The keypad callback updates
 * amount and the continue button, whose alpha is what onContinueClick checks before sending. The
 * fields currencyCode, balance and amount are shared by all these steps.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.wallet.items.BalanceViewType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.TopUpArc8PayBinding
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView
import config.AppConfig
import app.ui.dialog.CurrencyPickerDialog
import app.ui.dialog.TransferDialog
import app.nav.util.addPressScaleEffect
import app.nav.util.attachTouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.TopUpViewModel

/**
 *  Lets the user pick a token and enter the amount to top up.
 */

class TopUpArc8PayFragment : BaseDataBindingFragment<TopUpArc8PayBinding>(), BalanceViewType.TokenSelectListener {

    /**
     * Replaced on every wallet emission, by the fallback in applyWallet, and by a choice made in
     * the currency picker.
     */
    var currencyCode: String = AppConfig.getDefaultCurrency()
    /**
     * Spendable amount in whole units, with the fee already taken off and never below zero; it is
     * used both for validation and by the Max button.
     */
    private var balance: Double = 0.0
    /**
     * The last amount that parsed, in whole units; it keeps its old value when parsing fails.
     */
    var amount: Double = 0.0

    private val viewModel by viewModel<TopUpViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this@TopUpArc8PayFragment

        observeWallet()
        setWidgets()
        return view
    }

    override fun layoutId() = R.layout.fragment_top_up_arc8_pay

    private fun observeWallet() {
        this@TopUpArc8PayFragment.initObserver(viewModel)

        viewModel.walletLiveData.observe(viewLifecycleOwner) { wallet ->
            currencyCode = Wallet.getSelectedCurrency(null, requireContext())
            // Runs after the stored selection is read, so a currency with no tokens left is
            // replaced by the default before balances are loaded.
            applyWallet(wallet)

            // Refresh balance and fee views for the selected currency
            reloadBalances()

            // If more than one currency can be used, show the button to switch currency
            if (viewModel.getTopUpEligibleBalances().size > 1) {
                vb.changeCurrency.visibility = View.VISIBLE
                vb.changeCurrencyBtn.addPressScaleEffect()

                vb.changeCurrencyBtn.setOnClickListener {
                    onCurrencyClick()
                }
            } else {
                vb.changeCurrency.visibility = View.GONE
            }

            // The overlay swallows clicks until the first wallet has loaded.
            vb.loadingFee.visibility = View.GONE
        }
    }

    private fun reloadBalances() {
        // The default currency allows 2 decimal places and any other currency allows 6.
        if (currencyCode == AppConfig.getDefaultCurrency()) {
            vb.enterNumbersView.maxDecimalNumbers = 2
        } else {
            vb.enterNumbersView.maxDecimalNumbers = 6
        }

        // Only the fee is scaled, because it is held in millionths. For example, a balance of 10.0
        // with a fee of 250000 gives 9.75, and a fee larger than the balance gives 0.0.
        balance = maxOf(viewModel.getBalanceFor(currencyCode) - viewModel.getTopUpFeeFor(currencyCode) / 1E06, 0.0)
        vb.balance.text = AppUtils.formatNumber(balance)

        vb.txtFee.text = AppUtils.formatNumber(viewModel.getTopUpFeeFor(currencyCode) / 1E06)
        // Clears any amount typed for the previous currency.
        vb.enterNumbersView.setNumber("0")
        vb.currencyCode.text = currencyCode
    }

    /**
     * Colours reset on each call and turn red only when the amount is over the balance. The button
     * is enabled only when 0 < amount <= balance, so with a balance of 9.75, 10 is rejected and so
     * is 0.
     */
    private fun updateContinueButton(amount: Double) {
        vb.amount.setTextColor(ContextCompat.getColor(requireContext(), R.color.tertiaryBackground7))
        vb.balance.setTextColor(ContextCompat.getColor(requireContext(), R.color.tertiaryBackground7))

        if (amount > balance) {
            vb.amount.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
            vb.balance.setTextColor(ContextCompat.getColor(requireContext(), R.color.red))
        }

        if (amount <= balance && amount > 0) {
            vb.continueBtn.addPressScaleEffect()
            vb.continueBtn.alpha = 1f
        } else {
            vb.continueBtn.attachTouchListener()
            vb.continueBtn.alpha = 0.4f
        }
    }

    private fun setWidgets() {
        // Consume clicks on the overlay
        vb.loadingFee.setOnClickListener {}
        vb.continueBtn.setOnClickListener { onContinueClick() }

        vb.enterNumbersView.callback = object : EnterNumbersView.NumberCallback {
            override fun onNumberChanged(number: String) {
                // An empty keypad counts as 0.
                val amountPretty = number.ifEmpty { "0" }
                amount = try {
                    amountPretty.toDouble()
                } catch (ex: NumberFormatException) {
                    // Text that won't parse is treated as over the balance, which disables
                    // continue; amountText is not updated.
                    updateContinueButton(Double.MAX_VALUE)
                    return
                }
                vb.amountText.text = AppUtils.formatAmount(amountPretty)

                updateContinueButton(amount)
            }
        }

        vb.maxBtn.addPressScaleEffect()
        vb.maxBtn.setOnClickListener {
            onMaxClick()
        }
    }

    private fun onCurrencyClick() {
        val sheet = CurrencyPickerDialog.newInstance(
            ArrayList(),
            viewModel.getTopUpEligibleBalances(),
            currencyCode
        )
        // The picker reports its choice back through onTokenSelected.
        sheet.selectionListener = this
        (activity as MainActivityTabBar).showSheet(sheet)
    }

    private fun onContinueClick() {
        // Alpha 1f is the enabled state set in updateContinueButton.
        if (vb.continueBtn.alpha == 1f) {
            // The amount is sent in millionths, the same unit as the fee, rounded to the nearest
            // one. For example, 1.5 becomes 1500000.
            val dialog = TransferDialog.createTopUp(
                viewModel.usersRepo.getUserOrEmpty().nickname,
                Math.round(amount * 1000000),
                viewModel.getTopUpFeeFor(currencyCode),
                currencyCode,
                viewModel.usersRepo
            )
            dialog.service = viewModel
            (activity as MainActivityTabBar).showSheet(dialog)
        }
    }

    private fun onMaxClick() {
        // Fills in the balance that already has the fee taken off, so the amount plus the fee
        // fits.
        vb.enterNumbersView.setNumber(balance)
    }

    /**
     * Keeps currencyCode only if some balance with that ticker is positive and the view model also
     * reports a balance for it; otherwise it falls back to the default currency.
     */
    private fun applyWallet(wallet: Wallet) {
        // Make sure user still has some tokens of the currently selected currency,
        // otherwise fall back to the default currency
        for (balance in wallet.getAllBalances()) {
            if (balance.getBalance() > 0 && balance.token.ticker == currencyCode && viewModel.hasBalanceFor(currencyCode)) {
                return
            }
        }

        // Couldn't find any tokens for currently selected currency, fallback to default
        currencyCode = AppConfig.getDefaultCurrency()
    }

    /**
     * Called by the currency picker; it reloads the balance, fee and keypad for the chosen symbol.
     */
    override fun onTokenSelected(symbol: String) {
        currencyCode = symbol
        reloadBalances()
    }
}
