/*
 * Renders one row in a wallet picker. The background reflects the selected flag, the icon and
 * title switch between two fixed resources by wallet.isInternal, and the address goes into a
 * WalletAddressView. Any tap on the row passes this wallet to the optional WalletSelectListener.
 */
package app.wallet.items

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.nav.util.addPressScaleEffect
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.view.common.WalletAddressView

class WalletViewType(
    private var wallet: Wallet,
    private var callback: WalletSelectListener?,
    private var selected: Boolean
) : ViewType {

    interface WalletSelectListener {
        fun onWalletSelected(wallet: Wallet)
    }

    private fun onItemClick(view: View) {
        callback?.onWalletSelected(wallet)
    }

    override fun bind(root: View) {

        if (selected) {
            // Selected and unselected rows use different background resources, and both branches
            // set one, so a reused view never keeps the wrong state.
            root.findViewById<LinearLayout>(R.id.row).setBackgroundResource(2131232234)
        } else {
            root.findViewById<LinearLayout>(R.id.row).setBackgroundResource(2131232286)
        }

        root.addPressScaleEffect()
        root.setOnClickListener { onItemClick(it) }

        // Both branches set the icon and the title, so a reused view never keeps the other wallet
        // kind's content.
        if (wallet.isInternal) {
            // Internal
            root.findViewById<ImageView>(R.id.iconRow).setImageResource(2131231755)
            root.findViewById<TextView>(R.id.titleRow).text =
                root.context.getString(2132017962)
        } else {
            // External
            root.findViewById<ImageView>(R.id.iconRow).setImageResource(2131231628)
            root.findViewById<TextView>(R.id.titleRow).text =
                root.context.getString(2132018046)
        }

        root.findViewById<WalletAddressView>(R.id.addressRow).setData(wallet.address)
    }

    override fun getLayoutId(): Int = 2131558959

    /**
     * Exposes the wallet this row represents.
     */
    override fun data(): Wallet {
        return wallet
    }

    override fun release() = super.release()

}
