/*
 * Shows a wallet's address card with a button that opens that address on a block explorer in a
 * custom tab. The URL is the base from AppConfig.getBscScanAddressUrl() with wallet.address
 * appended. Equality, hash and toString depend on the wallet alone.
 */
package app.wallet.items

import android.view.View
import config.AppConfig
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.view.common.BigInfoButtonView
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView

class BlockchainTransactionsViewType(private val wallet: Wallet) : ViewType {

    /**
     * root supplies the Context for the custom tab; the clicked view is not used.
     */
    private fun onBscScanClick(root: View, view: View) {
        AppUtils.openUrlInCustomTab(
            root.context,
            "${AppConfig.getBscScanAddressUrl()}${wallet.address}"
        )
    }

    override fun bind(root: View) {
        root.findViewById<WalletAddressView>(R.id.address).setData(wallet.address)

        // The same showBscScanBtn view gets both the press effect and the click handler.
        root.findViewById<View>(R.id.showBscScanBtn).addPressScaleEffect()
        root.findViewById<BigInfoButtonView>(R.id.showBscScanBtn)
            .setOnClickListener { onBscScanClick(root, it) }
    }

    override fun getLayoutId(): Int = 2131558672

    override fun data(): Wallet {
        return wallet
    }

    override fun release() = super.release()

    /**
     * Two instances are equal when their wallets are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlockchainTransactionsViewType) return false

        if (wallet != other.wallet) return false

        return true
    }

    override fun hashCode(): Int {
        return wallet.hashCode()
    }

    override fun toString(): String {
        return "BlockchainTransactionsViewType(wallet=$wallet)"
    }

}
