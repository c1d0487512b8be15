/*
 * Lets the user type a whole-number amount of tokens to buy, checks it against remotely configured
 * bounds and asks WalletPaymentViewModel for a quote. Each change to the input parses the amount,
 * stores it in the view model and hides the old quote. It then either shows a range message or
 * starts the quote timer with a progress bar. When amountLiveData delivers a value, the observer
 * shows it in balanceText and reveals the content layout. Whether contentLayout is visible decides
 * how the continue button looks and whether it responds. Pressing it collects or confirms an
 * email, and onSaved then submits the payment.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.EnterNumbersView
import app.image.RemoteConfigHelper
import app.databinding.BuyTokensFragmentBinding
import app.dialog.EmailDialog
import app.nav.util.addPressScaleEffect
import app.nav.util.attachTouchListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.dialog.EmailEntryDialog
import app.util.AppUtils
import app.viewmodel.WalletPaymentViewModel

class BuyTokensFragment : BaseDataBindingFragment<BuyTokensFragmentBinding>(),
    EmailDialog.EmailCallback, EmailEntryDialog.OnEmailSavedListener {


    private val viewModel: WalletPaymentViewModel by viewModel()

    /**
     * Holds the last successfully parsed input; it keeps its old value when parsing fails.
     */
    var amount = 0
    private val defaultAmount = 90
    /**
     * Bounds are read once, when the fragment is constructed, and fall back to 50 and 20,000 when
     * remote config has no value.
     */
    val minAmount = RemoteConfigHelper.getRemoteConfigIntOrDefault("buy_tokens_usd_minimum", 50)!!
    val maxAmount = RemoteConfigHelper.getRemoteConfigIntOrDefault("buy_tokens_usd_maximum", 20_000)!!


    override fun layoutId(): Int = R.layout.fragment_buy_tokens

    private fun refreshButton() {
        // Content is visible only after a quote arrives for an in-range amount, so this visibility
        // acts as the enabled state; onContinueClick reads the resulting alpha of 1 as that flag.
        if (vb.contentLayout.visibility == View.VISIBLE) {
            vb.continueBtn.addPressScaleEffect()
            vb.continueBtn.alpha = 1.0f
        } else {
            vb.continueBtn.attachTouchListener()
            vb.continueBtn.alpha = 0.4f
        }
    }

    private fun observeData() {
        super.initObserver(viewModel)

        // The observer re-checks the current amount, so a quote that arrives after the user has
        // left the range only shows the range message and leaves the content hidden.
        viewModel.amountLiveData.observe(viewLifecycleOwner) {
            if (amount < minAmount) {
                vb.hintText.visibility = View.VISIBLE
            } else if (amount > maxAmount) {
                vb.errorText.visibility = View.VISIBLE
            } else {
                vb.errorText.visibility = View.INVISIBLE
                vb.hintText.visibility = View.INVISIBLE
                // A null value is treated as a pending quote, so the progress bar stays up and the
                // content stays hidden.
                if (it == null) {
                    vb.contentLayout.visibility = View.INVISIBLE
                    vb.progressBar.visibility = View.VISIBLE
                } else {
                    vb.contentLayout.visibility = View.VISIBLE
                    vb.progressBar.visibility = View.INVISIBLE
                    vb.balanceText.text = it.toString()
                }
            }
            refreshButton()
        }

        viewModel.currencyLiveData.observe(viewLifecycleOwner) {
            vb.priceText.text = it
        }
    }


    private fun setWidgets() {
        // Bounds are multiplied by 100 before formatting, so a minimum of 50 is passed as 5000,
        // which matches how amountText is formatted from amount * 100L.
        vb.hintText.text = getString(R.string.s_minimal_amount, AppUtils.formatAmount(minAmount * 100))
        vb.errorText.text = getString(R.string.s_max_amount, AppUtils.formatAmount(maxAmount * 100))

        vb.continueBtn.setOnClickListener {
            onContinueClick(it)
        }

        vb.amountInput.maxDecimalNumbers = 0
        vb.amountInput.callback = (object : EnterNumbersView.NumberCallback {
            override fun onNumberChanged(number: String) {
                // An empty field counts as 0, which is below the default minimum of 50 and shows
                // the hint.
                val amountText = if (number.isEmpty()) "0" else number
                try {
                    amount = amountText.toInt()
                } catch (e: NumberFormatException) {
                    refreshButton()
                    return
                }


                // Stored before the range check, so the view model also receives out-of-range
                // amounts.
                viewModel.paymentMethod = amount

                // The Long multiplier keeps large amounts from overflowing Int when scaled; 90
                // becomes 9000.
                vb.amountText.text = AppUtils.formatAmount(amount * 100L)

                vb.errorText.visibility = View.INVISIBLE
                vb.hintText.visibility = View.INVISIBLE

                vb.progressBar.visibility = View.INVISIBLE
                // Progress and content are both hidden first, so any earlier quote disappears
                // until a fresh one arrives, and the button drops to 0.4 alpha.
                vb.contentLayout.visibility = View.INVISIBLE

                if (amount < minAmount) {
                    vb.hintText.visibility = View.VISIBLE
                } else if (amount > maxAmount) {
                    vb.errorText.visibility = View.VISIBLE
                } else {
                    vb.progressBar.visibility = View.VISIBLE
                    // With the default bounds, 90 lies within 50..20000, so the progress bar shows
                    // and a new quote is scheduled through resetQuoteTimer(500); 30 shows the hint
                    // and 25000 shows the error instead.
                    viewModel.resetQuoteTimer(500)
                }
                refreshButton()
            }
        })

        // Set after the callback is assigned, so the field starts at 90 and any change
        // notification it raises goes through the handler above.
        vb.amountInput.setNumber(defaultAmount.toString())
    }

    private fun onContinueClick(view: View) {
        // Alpha 1 is set only by refreshButton while content is visible, so presses do nothing
        // until a quote is shown.
        if (vb.continueBtn.alpha == 1f && activity != null) {
            // A null or empty email opens the entry sheet; otherwise the existing email is shown
            // in a dialog for confirmation.
            if (TextUtils.isEmpty(viewModel.user?.email)) {
                val dialog = EmailEntryDialog.newInstance(viewModel.usersRepo, this)
                (activity as MainActivityTabBar).showSheet(dialog)
            } else {
                (activity as MainActivityTabBar).showDialog(
                    EmailDialog.create(
                        viewModel.user?.email,
                        this
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setWidgets runs before observeData, so the input callback and the default amount are in
        // place before amountLiveData starts delivering.
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        setWidgets()
        observeData()

        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaved() {
        // Called once an email has been saved; the payment is submitted with the host activity,
        // which may be null.
        viewModel.submitPayment(activity)
    }

}
