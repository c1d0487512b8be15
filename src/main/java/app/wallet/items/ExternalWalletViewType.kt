/*
 * Binds an external wallet card: a help link, an info button, the balance in the wallet's selected
 * currency, the address, and a currency dropdown when the wallet holds more currencies. bind first
 * stores the result of Wallet.getSelectedCurrency in selectedCurrency, and getDisplayBalance then
 * looks up that currency, so the shown balance depends on that order. Taps on info and on the
 * balance area go to the optional WalletCallback together with this wallet.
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
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.wallet.Balance
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView
import app.wallet.WalletCallback

class ExternalWalletViewType(private val wallet: Wallet, private var callback: WalletCallback?) :
    ViewType {

    /**
     * Holds the default ticker until bind overwrites it; getDisplayBalance reads it.
     */
    private var selectedCurrency: String = AppConfig.getDefaultTicker()

    /**
     * A null or exactly 0.0 balance for the selected currency falls back to Token.createEmpty() with
     * "00", giving an empty-state icon and amount.
     */
    private fun getDisplayBalance(): Balance {
        val balance = wallet.getBalance(selectedCurrency)
        return if (balance == null || balance.getBalance() == 0.0) Balance(Token.createEmpty(), "00") else balance
    }

    /**
     * Opens AppConfig.getHelpUrl() in a custom tab, using root for the Context; the clicked view
     * is not used.
     */
    private fun onDescriptionClick(root: View, view: View) {
        AppUtils.openUrlInCustomTab(root.context, AppConfig.getHelpUrl())
    }

    private fun onInfoClick(view: View) {
        callback?.showWalletInfo(wallet)
    }

    private fun onDropDownClick(view: View) {
        callback?.selectWalletCurrency(wallet)
    }

    override fun bind(root: View) {
        root.findViewById<View>(R.id.descriptionLayout).addPressScaleEffect()
        root.findViewById<LinearLayout>(R.id.descriptionLayout)
            .setOnClickListener { onDescriptionClick(root, it) }

        root.findViewById<FrameLayout>(R.id.infoBtn).setOnClickListener { onInfoClick(it) }

        // This must run before getDisplayBalance, which reads selectedCurrency.
        selectedCurrency = Wallet.getSelectedCurrency(wallet, root.context)
        val balance = getDisplayBalance()
        AvatarUtils.helper.loadAnyImage(
            root.context,
            root.findViewById(R.id.tokenImage),
            balance.getIcon()
        )
        root.findViewById<TextView>(R.id.amount).text =
            AppUtils.formatNumber(balance.getBalance())

        root.findViewById<WalletAddressView>(R.id.address).setData(wallet.address)

        // The dropdown handler goes on balanceLayout, not on the dropDownBtn icon. With a single
        // currency, no handler is attached at this step.
        if (wallet.hasMoreCurrency()) {
            root.findViewById<ImageView>(R.id.dropDownBtn).visibility = View.VISIBLE

            root.findViewById<View>(R.id.dropDownBtn).addPressScaleEffect()
            root.findViewById<LinearLayout>(R.id.balanceLayout)
                .setOnClickListener { onDropDownClick(it) }
        } else {
            root.findViewById<ImageView>(R.id.dropDownBtn).visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int = 2131558685

    override fun data(): Wallet {
        return wallet
    }

    override fun release() = super.release()

    /**
     * wallet and callback are compared with equals, so rows with different callback instances are
     * not equal. selectedCurrency plays no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalWalletViewType) return false

        if (wallet != other.wallet) return false
        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = wallet.hashCode()
        // Combines the fields with the usual multiplier of 31, using 0 for a null callback, which
        // keeps the hash consistent with equals.
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExternalWalletViewType(wallet=$wallet, callback=$callback)"
    }
}
