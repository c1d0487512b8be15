/*
 * Shows pending withdrawals as a vertical list inside one row. Each bind sets up the RecyclerView
 * and replaces the adapter's items with one PendingWithdrawItem per entry, in order.
 */
package app.wallet.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.nav.util.lazyNone
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import kotlinx.android.synthetic.main.layout_pending_withdraws_list.view.*
import wallet.ItemData

class PendingWithdrawsList(
    private var pendingWithdraws: ArrayList<ItemData>,
) : ViewType {
    /**
     * Created on first use and kept, so every bind hands its rows to the same adapter.
     */
    private val adapter by lazyNone { BindingListAdapter() }
    override fun getLayoutId(): Int = R.layout.layout_pending_withdraws_list

    override fun bind(root: View) {
        root.list.layoutManager = LinearLayoutManager(root.context, RecyclerView.VERTICAL, false)
        root.list.setHasFixedSize(true)
        root.list.adapter = adapter
        val items = arrayListOf<ViewType>()
        // Every item but the last gets a divider, so a single entry gets none.
        pendingWithdraws.forEachIndexed { index, item ->
            items.add(PendingWithdrawItem(item, index != pendingWithdraws.size - 1))
        }
        adapter.replaceItems(items)
    }

    override fun data(): Boolean {
        return true
    }

}
