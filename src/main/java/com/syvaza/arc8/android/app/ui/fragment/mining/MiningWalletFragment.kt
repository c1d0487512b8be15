/*
 * Lists the user's mining wallets with pull-to-refresh. Every onCreateView binds the view model,
 * registers this fragment as its WalletListener, subscribes to the wallet items, sets up the list
 * and refresh widget, then calls loadWallets. The view is not kept, so all of this runs again each
 * time the view is made. Each emission of items replaces the adapter contents and ends the refresh
 * spinner.
 */
package com.syvaza.arc8.android.app.ui.fragment.mining

import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.wallet.WalletListener
import app.databinding.MiningWalletBinding
import app.nav.util.lazyNone
import app.dialog.TokensInfoDialog
import app.util.AppUtils
import app.viewmodel.MiningWalletViewModel
import com.syvaza.arc8.android.app.model.wallet.Wallet
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.viewModel

class MiningWalletFragment :
    BaseBindingFragment<MiningWalletBinding>(),
    WalletListener {

    override fun layoutId(): Int {
        return R.layout.mining_wallet
    }

    private val viewModel: MiningWalletViewModel by viewModel()
    private val adapter by lazyNone {
        BindingListAdapter()
    }

    private fun observeWallets() {
        val miningUsers = viewModel.getItems()
        // The observer is tied to viewLifecycleOwner, so it ends when the view is destroyed and is
        // added again on the next onCreateView.
        miningUsers.observe(viewLifecycleOwner, Observer {
            adapter.replaceItems(it)
            vb.swipeRefresh.isRefreshing = false
        })
    }

    private fun setupRecyclerView() {
        vb.recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        vb.recyclerView.adapter = adapter
    }

    private fun setWidgets() {
        setupRecyclerView()
        vb.swipeRefresh.setProgressViewOffset(
            false,
            0,
            AppUtils.dpToPx(120, requireContext())
        )

        // A pull calls loadWallets again; the spinner is cleared only when the items LiveData
        // emits again.
        vb.swipeRefresh.setOnRefreshListener {
            viewModel.loadWallets()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        vb.setViewModel(viewModel)
        vb.setFragment(this)

        // The listener is set before loadWallets so any callback raised by that first load can
        // reach this fragment.
        viewModel.setListener(this)
        observeWallets()
        setWidgets()

        viewModel.loadWallets()

        return view
    }

    override fun onWalletChanged(wallet: Wallet) {

    }

    override fun onWalletAdded(wallet: Wallet) {

    }

    override fun onWalletRemoved(wallet: Wallet) {

    }

    override fun onError() {

    }

    override fun onLoadStarted() {

    }

    override fun onEmpty() {

    }

    override fun onRetry() {

    }

    override fun onCancelled() {

    }

    override fun onWalletUpdated(wallet: Wallet) {

    }

    /**
     * Opens TokensInfoDialog with false through the host activity, which must be
     * MainActivityTabBar for the cast to succeed.
     */
    override fun hideWalletBar() {
        (activity as MainActivityTabBar).showDialog(
            TokensInfoDialog.newInstance(false)
        )
    }
}
