/*
 * Shows a short transaction history in a nested RecyclerView with a show-all button. Each bind
 * rebuilds the item list, pending top-ups first and completed transactions after, and hands it to
 * one BindingListAdapter per instance. Because replaceItems replaces the list, rebinding swaps the
 * rows instead of adding to them.
 */
package app.wallet.items

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import adapter.ViewType
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.wallet.PendingVirtualTokenTopUp
import com.syvaza.arc8.android.app.model.wallet.Transaction
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import app.wallet.WalletCallback

class TransactionsViewType(
    private var transactions: ArrayList<Transaction>,
    private var pendingBlockchainTransactions: ArrayList<PendingVirtualTokenTopUp>,
    private var callback: WalletCallback?
) : ViewType {

    /**
     * lazyNone builds the adapter on first access and keeps it for later binds of this instance.
     */
    private val adapter: BindingListAdapter by lazyNone { BindingListAdapter() }

    private fun onShowAllClick(view: View) {
        callback?.showAllTransactions()
    }

    override fun bind(root: View) {
        root.findViewById<View>(R.id.showAllBtn).addPressScaleEffect()
        root.findViewById<ButtonView>(R.id.showAllBtn).setOnClickListener { onShowAllClick(it) }

        // The layout manager, fixed size and adapter are set again on every bind of the root view.
        root.findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
        root.findViewById<RecyclerView>(R.id.list).setHasFixedSize(true)
        root.findViewById<RecyclerView>(R.id.list).adapter = adapter

        val viewTypes = arrayListOf<ViewType>()

        pendingBlockchainTransactions.forEachIndexed { index, pendingBlockchainTransaction ->
            val dividerVisible =
                !(transactions.isEmpty() && index == pendingBlockchainTransactions.size - 1)
            viewTypes.add(PendingTopUpItem(pendingBlockchainTransaction, dividerVisible))
        }

        // Every transaction except the last gets a divider. With 3 transactions the flags are
        // true, true, false.
        transactions.forEachIndexed { index, pendingTokenLog ->
            viewTypes.add(
                TransactionItem(
                    pendingTokenLog,
                    index != transactions.size - 1
                )
            )
        }

        adapter.replaceItems(viewTypes)
    }

    override fun getLayoutId(): Int = 2131558780

    override fun release() = super.release()

    override fun data(): Boolean {
        return true
    }

}
