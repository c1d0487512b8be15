/*
 * Shows one pending withdrawal row with its value, creation date, time left until
 * predictedTimestamp in hours and minutes, and an optional divider; data returns the held
 * ItemData.
 */
package app.wallet.items

import android.view.View
import app.image.DateUtils
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.item_pending_withdraw.view.*
import wallet.ItemData

class PendingWithdrawItem(
    private var transaction: ItemData,
    private var showDivider: Boolean
) : ViewType {
    override fun getLayoutId(): Int = R.layout.item_pending_withdraw
    override fun bind(root: View) {
        root.value.text = transaction.currencyToken.getCompleteValueWithCurrency()
        root.time.text = DateUtils.formatDateMonthDay(transaction.createdTimestamp)

        // Seconds left, truncated from the remaining milliseconds.
        val remainingTime = DateUtils.getRemainingMillis(transaction.predictedTimestamp) / 1000

        // Whole minutes left, counting the minute already started
        val totalMinutes = (remainingTime / 60 + 1)
        // Example: 7,385 s gives 123 + 1 = 124 minutes, shown as 2h 4m. An exact 120 s still shows
        // 0h 3m.
        val hours = (totalMinutes / 60).toInt()
        val minutes = (totalMinutes % 60).toInt()

        root.hours.text = hours.toString() + "h"
        root.minutes.text = minutes.toString() + "m"

        root.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

    override fun data(): ItemData {
        return transaction
    }

}
