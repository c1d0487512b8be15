/*
 * Shows one pending top-up row. bind writes the full value with currency of the held
 * PendingVirtualTokenTopUp and shows the divider only when showDivider is set. It offers the
 * BscScan button only when a transfer transaction id exists. Pressing that button opens
 * bscScanBaseUrl plus the id in a custom tab, and data returns the same transaction.
 */
package app.wallet.items

import android.text.TextUtils
import android.view.View
import config.AppConfig
import app.nav.util.addPressScaleEffect
import app.util.AppUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.PendingVirtualTokenTopUp
import kotlinx.android.synthetic.main.item_pending_top_up.view.*

class PendingTopUpItem(
    private var transaction: PendingVirtualTokenTopUp,
    private var showDivider: Boolean
) : ViewType {

    override fun getLayoutId(): Int = R.layout.item_pending_top_up

    override fun bind(root: View) {
        root.value.text = transaction.virtualToken.getCompleteValueWithCurrency()

        // TextUtils.isEmpty is true for null as well as for "", so either case hides the button
        // and no link is built.
        if (TextUtils.isEmpty(transaction.transferTransactionId)) {
            root.showBscScanBtn.visibility = View.GONE
        } else {
            root.showBscScanBtn.visibility = View.VISIBLE
            root.showBscScanBtn.addPressScaleEffect()
            root.showBscScanBtn.setOnClickListener { openBscScan(root, this, it) }
        }
        root.divider.visibility = if (showDivider) View.VISIBLE else View.GONE

    }

    private fun openBscScan(root: View, item: PendingTopUpItem, view: View) {
        AppUtils.openUrlInCustomTab(
            root.context,
            AppConfig.bscScanBaseUrl() + item.transaction.transferTransactionId
        )
    }

    override fun data(): PendingVirtualTokenTopUp {
        return transaction
    }

}
