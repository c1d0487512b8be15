/*
 * Binds the in-app token balance header: nickname, the amount and icon of the chosen virtual
 * token, top-up, withdraw and info buttons, and a token dropdown. bind reads the stored selection
 * into selectedTicker, and findSelectedToken resolves it to a token with a positive balance.
 * hasOtherToken then uses the possibly reset ticker to decide whether switching is offered. Button
 * taps are forwarded to the optional WalletCallback.
 */
package app.wallet.items

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import config.AppConfig
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.user.User
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.wallet.WalletCallback

/**
 * Header card for the in-app balance. Equality and hash use only the constructor values;
 * selectedTicker is left out because bind re-reads it on every bind.
 */
class PayWalletViewType(
    private val user: User?,
    private var callback: WalletCallback?,
    private val virtualTokens: ArrayList<VirtualToken>,
    private val hasInternalWallet: Boolean,
    private val showTopUp: Boolean
) :
    ViewType {

    /**
     * Mutable selection state: findSelectedToken may reset it to the default ticker, and
     * hasOtherToken reads the result.
     */
    private var selectedTicker: String = AppConfig.getDefaultTicker()

    /**
     * Resolves the token in three steps. First it takes the first token with positive
     * amountMicroTokens matching selectedTicker. Failing that, it resets selectedTicker to the
     * default and searches again. Failing that, it builds a zero-amount token for the default.
     * Example: if selected X has 0 micro-tokens and the default has 500, the default token is
     * returned and selectedTicker becomes the default.
     */
    private fun findSelectedToken(): VirtualToken {
        virtualTokens.forEach {
            if (it.amountMicroTokens > 0 && it.currency.ticker == selectedTicker) {
                return it
            }
        }
        selectedTicker = AppConfig.getDefaultTicker()
        virtualTokens.forEach {
            if (it.amountMicroTokens > 0 && it.currency.ticker == selectedTicker) {
                return it
            }
        }
        return VirtualToken.createWithTicker(0, selectedTicker) // no amount yet, just show empty state
    }

    private fun onTopUpClick(view: View) {
        callback?.topUpTokens()
    }

    private fun onWithdrawClick(view: View) {
        callback?.withdrawTokens()
    }

    private fun onInfoClick(view: View) {
        callback?.showPayWalletInfo()
    }

    private fun onBalanceClick(view: View) {
        callback?.selectVirtualToken()
    }

    /**
     * Returns true when any token with a positive amount has a ticker other than selectedTicker.
     * Zero balances do not count, so a single funded token hides the dropdown.
     */
    private fun hasOtherToken(): Boolean {
        virtualTokens.forEach {
            if (it.amountMicroTokens > 0 && it.currency.ticker != selectedTicker) {
                return true
            }
        }
        return false
    }

    override fun bind(root: View) {
        root.findViewById<TextView>(R.id.nickname).text = "@${user?.nickname}"
        // Passing null reads the stored selection without a wallet; findSelectedToken may reset it
        // right after.
        selectedTicker = Wallet.getSelectedCurrency(null, root.context)
        val token = findSelectedToken()
        root.findViewById<TextView>(R.id.amount).text = token.getCompleteValue()
        AvatarUtils.helper.loadAnyImage(
            root.context,
            root.findViewById(R.id.tokenImage),
            token.getIcon()
        )

        root.findViewById<View>(R.id.topUpTokensBtn).addPressScaleEffect()
        root.findViewById<ButtonView>(R.id.topUpTokensBtn).setOnClickListener { onTopUpClick(it) }

        root.findViewById<View>(R.id.withdrawBtn).addPressScaleEffect()
        root.findViewById<ImageView>(R.id.withdrawBtn).setOnClickListener { onWithdrawClick(it) }

        root.findViewById<FrameLayout>(R.id.infoBtn).setOnClickListener { onInfoClick(it) }

        // This must follow findSelectedToken, so the comparison uses the ticker that is actually
        // shown.
        if (hasOtherToken()) {
            root.findViewById<ImageView>(R.id.dropDownBtn).visibility = View.VISIBLE
            root.findViewById<View>(R.id.dropDownBtn).addPressScaleEffect()
            root.findViewById<LinearLayout>(R.id.balanceLayout)
                .setOnClickListener { onBalanceClick(it) }
        } else {
            root.findViewById<ImageView>(R.id.dropDownBtn).visibility = View.GONE
            // Clearing the listener and the clickable flag stops a handler set by an earlier bind
            // of this view from staying active.
            root.findViewById<LinearLayout>(R.id.balanceLayout).setOnClickListener(null)
            root.findViewById<LinearLayout>(R.id.balanceLayout).isClickable = false
        }

        // visible the top up button when we have Internal Wallet only
        root.findViewById<ButtonView>(R.id.topUpTokensBtn).visibility = View.VISIBLE

        // The button is first made visible and then hidden if there is no internal wallet or
        // showTopUp is false, so it shows only when both hold.
        if (!hasInternalWallet) {
            root.findViewById<ButtonView>(R.id.topUpTokensBtn).visibility = View.GONE
        } else if (!showTopUp) {
            root.findViewById<ButtonView>(R.id.topUpTokensBtn).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = 2131558693

    override fun release() = super.release()

    override fun data(): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayWalletViewType) return false

        if (user != other.user) return false
        if (callback != other.callback) return false
        if (virtualTokens != other.virtualTokens) return false
        if (hasInternalWallet != other.hasInternalWallet) return false
        if (showTopUp != other.showTopUp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = user?.hashCode() ?: 0
        result = 31 * result + (callback?.hashCode() ?: 0)
        result = 31 * result + virtualTokens.hashCode()
        result = 31 * result + (if (hasInternalWallet) 1 else 0)
        result = 31 * result + (if (showTopUp) 1 else 0)
        return result
    }


    override fun toString(): String {
        return "Arc8PayWalletViewType(user=$user, callback=$callback, virtualTokens=$virtualTokens, hasInternalWallet=$hasInternalWallet, showTopUp=$showTopUp)"
    }

}
