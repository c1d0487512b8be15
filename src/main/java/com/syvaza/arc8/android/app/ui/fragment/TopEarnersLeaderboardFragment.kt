/*
 * Shows a paged, pull-to-refresh list of top earners, plus two pinned rows for the current user.
 * Observers registered in onCreateView feed the list items and the user's entry from the view
 * model. Each list update replaces the adapter contents and clears the refresh spinner. Every list
 * update, user update and scroll calls updateStickyVisibility, which compares the stored rank with
 * the fully visible rows to pick a pinned row. The same events call checkLoadMore, which may ask
 * for the next page once the end of the list is on screen.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import app.databinding.TopEarnersLeaderboardFragmentBinding
import app.nav.util.lazyNone
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.TopEarnersViewModel

class TopEarnersLeaderboardFragment : BaseDataBindingFragment<TopEarnersLeaderboardFragmentBinding>() {

    /**
     * Resolved through Koin and scoped to this fragment; its LiveData drives the list and both
     * pinned rows.
     */
    private val viewModel by viewModel<TopEarnersViewModel>()
    /**
     * Created on first use and kept, so each list update swaps the contents of the one adapter
     * instead of attaching a new one.
     */
    private val adapter by lazyNone { BindingListAdapter() }
    /**
     * -1 means no rank has been received yet, and updateStickyVisibility does nothing until
     * setUserPosition stores one.
     */
    private var userPosition = -1
    /**
     * Set by each list update and cleared when a page is requested, so one update leads to at most
     * one loadNextPage call from scrolling.
     */
    private var loadMorePending = false
    /**
     * These three counts are refreshed on every checkLoadMore call.
     */
    private var firstVisiblePosition = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0

    override fun layoutId(): Int = R.layout.fragment_top_earners_leaderboard

    override fun isRefreshable(): Boolean = true

    /**
     * Same effect as pull-to-refresh, which also calls reset.
     */
    override fun reloadData() {
        viewModel.reset()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The binding variables are set before the first page is requested, so layout expressions
        // can use them.
        vb.viewModel = viewModel
        vb.fragment = this

        observeViewModel()
        setWidgets()
        // Observers and the recycler view are set up before this call, so the first page arrives
        // in a list that has its adapter and layout manager.
        viewModel.loadNextPage()

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        super.initObserver(viewModel)
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            adapter.replaceItems(it)
            vb.refreshLayout.isRefreshing = false
            updateStickyVisibility()

            // Checking right away lets a page too short to fill the screen request more without
            // waiting for a scroll.
            loadMorePending = true
            checkLoadMore()
        }
        viewModel.currentUserLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // A null rank becomes 999999; with fewer rows than that, the user counts as below
                // the visible rows, so only myRankItem stays shown.
                setUserPosition(it.rank ?: 999999)

                // Shown first, then updateStickyVisibility settles the final state of both rows.
                vb.myRankItem.visibility = View.VISIBLE
                vb.myRankItem.setData(ListItemView.fromTopEarner(true, it))
                vb.myEarningsItem.setData(ListItemView.fromTopEarner(true, it))

                updateStickyVisibility()
                checkLoadMore()
            }
        }
    }

    // Hides both pinned rows of the user while the user's own row is visible in the list
    private fun updateStickyVisibility() {
        if (userPosition == -1) return

        val layoutManager = vb.rankingList.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // Both ends of the window are shifted back by two. If rows 5..12 are fully visible, the
        // window is 3..10: rank 7 hides both rows, rank 15 shows only myRankItem, and rank 1 shows
        // only myEarningsItem.
        val firstDimmedVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition() - 2
        val lastDimmedVisiblePosition = lastCompletelyVisibleItemPosition - 2

        when {
            userPosition in firstDimmedVisiblePosition..lastDimmedVisiblePosition -> {
                vb.myRankItem.visibility = View.GONE
                vb.myEarningsItem.visibility = View.GONE
            }
            userPosition > lastDimmedVisiblePosition -> {
                vb.myEarningsItem.visibility = View.GONE
                vb.myRankItem.visibility = View.VISIBLE
            }
            else -> {
                vb.myEarningsItem.visibility = View.VISIBLE
                vb.myRankItem.visibility = View.GONE
            }
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.rankingList.layoutManager = linearLayoutManager
        vb.rankingList.adapter = adapter

        vb.rankingList.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateStickyVisibility()
                checkLoadMore()
            }
        })
    }

    private fun setWidgets() {
        setupRecyclerView()

        // 120dp is converted to pixels for the device density before it is used as the spinner's
        // offset.
        vb.refreshLayout.setProgressViewOffset(false, 0, AppUtils.dpToPx(120, requireContext()))
        vb.refreshLayout.setOnRefreshListener { viewModel.reset() }
    }

    fun setUserPosition(position: Int) {
        userPosition = position
    }

    // Requests the next page once the end of the list has been scrolled into view
    private fun checkLoadMore() {
        val layoutManager = vb.rankingList.layoutManager as LinearLayoutManager
        visibleItemCount = layoutManager.childCount
        totalItemCount = layoutManager.itemCount
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        if (loadMorePending && !viewModel.hasMore) {
            // childCount includes partly visible rows. For example, first visible 40 plus 10
            // attached rows is 50, which reaches an item count of 50 and triggers the request.
            if (visibleItemCount + firstVisiblePosition >= totalItemCount) {
                loadMorePending = false
                viewModel.loadNextPage()
            }
        }
    }

}
