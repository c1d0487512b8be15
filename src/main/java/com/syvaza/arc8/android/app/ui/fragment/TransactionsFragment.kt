/*
 * Shows a wallet's transactions in a vertical list that pages in more entries as the user scrolls
 * to the bottom, and starts again from the first page on pull-to-refresh. onCreateView sets the
 * binding variables, registers the LiveData observer and the scroll listener, then hands the
 * wallet from the navigation arguments to the view model and asks for the first load. Each list
 * emission replaces the adapter's items, hides the loading screen, stops the refresh spinner and
 * reopens the canLoadMore gate. The scroll listener closes that gate before it requests the next
 * page, so scrolling cannot ask for another page until data arrives.
 */
package com.syvaza.arc8.android.app.ui.fragment

import adapter.ViewType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.databinding.TransactionsBinding
import app.navigation.TransactionsFragmentArgs
import app.nav.util.lazyNone
import app.viewmodel.TransactionsViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("unused", "DEPRECATION")
class TransactionsFragment() :
    BaseDataBindingFragment<TransactionsBinding>() {

    override fun isRefreshable(): Boolean = true
    private val adapter by lazyNone { BindingListAdapter() }

    /**
     * Starts false, so no scroll can trigger a load before the first result reaches the observer.
     */
    private var canLoadMore = false

    /**
     * These scroll metrics are refreshed on each downward scroll event before the end-of-list
     * check.
     */
    var firstVisibleItem = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    private val navArgs by navArgs<TransactionsFragmentArgs>()

    private val viewModel: TransactionsViewModel by viewModel()

    private fun observeTransactions() {
        initObserver(viewModel)

        viewModel.getTransactionsLiveData().observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            adapter.replaceItems(it as List<ViewType>)
            vb.loadingScreen.visibility = View.GONE
            vb.refreshLayout.isRefreshing = false
            canLoadMore = true
        }
    }

    private fun setWidgets() {
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.list.layoutManager = linearLayoutManager
        vb.list.adapter = adapter

        // Requests the next page once the list is scrolled down to its last item
        vb.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls (dy > 0) can trigger paging; upward scrolls and callbacks
                // with dy of 0 are ignored.
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.childCount
                    totalItemCount = linearLayoutManager.itemCount
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()

                    if (canLoadMore && !viewModel.isReachedEnd()) {
                        // For example, 8 visible children starting at position 12 with 20 items in
                        // total gives 8 + 12 = 20 >= 20, so the last item is on screen and the
                        // next page is requested.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                            canLoadMore = false
                            viewModel.loadTransactions()
                        }
                    }
                }
            }
        })
        // The spinner started by the pull is cleared only when the next list emission reaches the
        // observer.
        vb.refreshLayout.setOnRefreshListener { viewModel.reset() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.handler = viewModel
        vb.fragment = this

        // The observer and the listeners are in place before any load is requested, so the first
        // emission finds the adapter attached.
        observeTransactions()
        setWidgets()

        // The wallet must be set before loadTransactions, which uses it for the first page.
        viewModel.setWallet(navArgs.wallet)
        viewModel.loadTransactions()

        return rootView
    }

    /**
     * Takes the same reset path as pull-to-refresh.
     */
    override fun reloadData() {
        viewModel.reset()
    }

    override fun layoutId() = R.layout.fragment_transactions



    override fun onDestroyView() {
        super.onDestroyView()
    }
}
