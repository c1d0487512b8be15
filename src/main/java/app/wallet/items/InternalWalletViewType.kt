/*
 * Binds a wallet card: action buttons, the balance of the selected currency with its token icon,
 * the address, and a currency drop-down. Each bind reads the selected currency and stores it in
 * currencyCode, and only then does currentBalance look up that currency's balance, so
 * currentBalance depends on bind having set currencyCode first. Button taps go to an optional
 * WalletCallback with the wallet as argument, except buy for cash, which passes nothing. The
 * item's data is the wallet itself.
 */
package app.wallet.items

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import adapter.ViewType
import config.AppConfig
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import app.wallet.WalletCallback
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.wallet.Balance
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView

data class InternalWalletViewType(
    private val wallet: Wallet,
    private var callback: WalletCallback?,
    private var showReceiveButton: Boolean,
    private var hasSimplex: Boolean
) :   ViewType {

    /**
     * The default currency applies only before the first bind. Every bind overwrites it with
     * the wallet's selected currency.
     */
    private var currencyCode: String = AppConfig.getDefaultCurrency()

    override fun bind(view: View) {
        view.run {
            findViewById<ButtonView>(R.id.buyForCash).run {
                addPressScaleEffect()
                setOnClickListener { onBuyForCashClick() }
            }
            findViewById<ImageView>(R.id.sendBtn).run {
                addPressScaleEffect()
                setOnClickListener { onSendClick() }
            }
            findViewById<ImageView>(R.id.depositBtn).run {
                addPressScaleEffect()
                setOnClickListener { onDepositClick() }
            }
            findViewById<ButtonView>(R.id.receiveBtn).run {
                addPressScaleEffect()
                setOnClickListener { onReceiveClick() }
            }
            findViewById<FrameLayout>(R.id.infoBtn).setOnClickListener { onInfoClick() }
            // SIMPLEX
            if (hasSimplex) {
                view.findViewById<ButtonView>(R.id.buyForCash).visibility = View.VISIBLE
                view.findViewById<ButtonView>(R.id.receiveBtn).visibility = View.GONE
                view.findViewById<ImageView>(R.id.depositBtn).visibility = View.VISIBLE
            } else {
                view.findViewById<ButtonView>(R.id.buyForCash).visibility = View.GONE
                view.findViewById<ButtonView>(R.id.receiveBtn).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.depositBtn).visibility = View.GONE
            }
            currencyCode = Wallet.getSelectedCurrency(wallet, context)
            val balance = currentBalance()
            // A balance with an empty or null icon string falls back to a bundled drawable for the
            // token icon.
            if (TextUtils.isEmpty(balance.getIcon())) {
                // drawable resource id of the fallback icon
                AvatarUtils.loadAnyImage(context, view.findViewById(R.id.tokenIcon), 2131231740)
            } else {
                AvatarUtils.loadAnyImage(context, view.findViewById(R.id.tokenIcon), balance.getIcon())
            }
            view.findViewById<TextView>(R.id.amount).text =
                AppUtils.formatNumber(balance.getBalance())
            view.findViewById<WalletAddressView>(R.id.address).setData(wallet.address)
            // The drop-down arrow only shows when the wallet has more currencies, and then a tap
            // anywhere on the balance layout opens currency selection.
            if (wallet.hasMoreCurrency()) {
                findViewById<FrameLayout>(R.id.dropDownBtn).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.dropDownBtn).addPressScaleEffect()
                view.findViewById<LinearLayout>(R.id.balanceLayout).setOnClickListener { onDropDownClick() }
            } else {
                findViewById<FrameLayout>(R.id.dropDownBtn).visibility = View.GONE
            }
        }

        // Send visibility uses the default currency rather than the selected one: a positive
        // default amount shows it, and otherwise it shows only when the wallet has more
        // currencies.
        if (wallet.getAmount(AppConfig.getDefaultCurrency()) > 0) {
            view.findViewById<ImageView>(R.id.sendBtn).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(R.id.sendBtn).visibility = if (wallet.hasMoreCurrency()) View.VISIBLE else View.GONE
        }
    }

    /**
     * A missing balance or one of exactly 0.0 is replaced by a placeholder with an empty token and
     * the string "00", so bind always has a Balance to show.
     */
    private fun currentBalance(): Balance {
        var balance = wallet.getBalance(currencyCode)
        if (balance == null || balance.getBalance() == 0.0) {
            balance = Balance(Token.createEmpty(), "00")
        }
        return balance
    }

    private fun onBuyForCashClick() {
        callback?.buyForCash()
    }

    private fun onSendClick() {
        callback?.send(wallet)
    }

    private fun onDepositClick() {
        callback?.deposit(wallet)
    }

    /**
     * Receive and deposit both call deposit on the callback with the wallet.
     */
    private fun onReceiveClick() {
        callback?.deposit(wallet)
    }

    private fun onInfoClick() {
        callback?.showInfo(wallet)
    }

    private fun onDropDownClick() {
        callback?.selectCurrency(wallet)
    }

    override fun getLayoutId(): Int {
        // layout resource id
        return 2131558704
    }

    override fun data(): Wallet {
        return wallet
    }
}
