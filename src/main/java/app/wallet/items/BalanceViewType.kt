/*
 * Shows one token balance row. bind fills the amount, ticker and icon from the Balance and toggles
 * the selected marker. Only when a TokenSelectListener is present does it make the row tappable,
 * and a tap passes the token's ticker back through onItemClick.
 */
package app.wallet.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.image.AvatarUtils
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.Balance

class BalanceViewType(
    private var balance: Balance,
    private var selected: Boolean,
    private var callback: TokenSelectListener?
) : ViewType {

    interface TokenSelectListener {
        fun onTokenSelected(ticker: String)
    }

    private fun onItemClick(view: View) {
        callback?.onTokenSelected(balance.token.ticker)
    }

    override fun bind(root: View) {
        // Without a listener, this step attaches neither the press effect nor a click handler.
        callback?.let {
            root.addPressScaleEffect()
            root.setOnClickListener { onItemClick(it) }
        }

        // The marker is set in both branches, so a reused view always reflects this row's selected
        // flag.
        if (selected) {
            root.findViewById<View>(R.id.selectedItem).visibility = View.VISIBLE
        } else {
            root.findViewById<View>(R.id.selectedItem).visibility = View.GONE
        }

        root.findViewById<TextView>(R.id.amount).text =
            AppUtils.formatNumber(balance.getBalance())

        root.findViewById<TextView>(R.id.symbol).text = balance.token.ticker

        // getIcon can return a String, which is loaded through AvatarUtils, or an Int drawable
        // resource, which is set directly. Any other type leaves the ImageView as it was.
        balance.token.getIcon().let {
            if (it is String) {
                AvatarUtils.helper.loadAnyImage(
                    root.context,
                    root.findViewById(R.id.tokenImage),
                    it
                )
            }
            if (it is Int) {
                root.findViewById<ImageView>(R.id.tokenImage).setImageResource(it)
            }
        }
    }

    override fun getLayoutId(): Int = 2131558680

    /**
     * Exposes the Balance this row was built from.
     */
    override fun data(): Balance {
        return balance
    }

    override fun release() = super.release()

}
