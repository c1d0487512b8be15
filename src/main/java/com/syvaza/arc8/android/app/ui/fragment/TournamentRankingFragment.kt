/*
 * Displays a tournament's ranking in a swipe-refreshable RecyclerView, fed by a
 * LeaderboardViewModel that gets the tournament from the navigation arguments before the first
 * refreshRanking call. Each leaderboard emission replaces the adapter's items and stops the
 * refresh spinner. It then re-arms paging and rechecks both the pinned user row and whether
 * another page is needed. Scrolling runs the same two checks. The user's own rank arrives
 * separately and fills two pinned copies of the user's row: one is shown when that row lies below
 * the fully visible range, the other when it lies above.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.BindingListAdapter
import adapter.ViewType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.ui.view.common.ListItemView
import app.databinding.TournamentRankingFragmentBinding
import app.nav.util.lazyNone
import app.navigation.TournamentRankingFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.AppUtils
import app.viewmodel.LeaderboardViewModel

class TournamentRankingFragment :
    BaseDataBindingFragment<TournamentRankingFragmentBinding>() {
    private val viewModel: LeaderboardViewModel by viewModel()
    private val args: TournamentRankingFragmentArgs by navArgs()
    private val adapter by lazyNone { BindingListAdapter() }
    /**
     * Stays -1 until getUserRankLiveData delivers a rank; while it is -1,
     * updateHighlightVisibility leaves the pinned rows unchanged.
     */
    var userRank = -1
    /**
     * Allows one page request at a time: it is cleared when a request is made and set again only
     * when the next list arrives.
     */
    private var canLoadMore = false
    private var firstVisiblePosition = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0

    override fun layoutId() = R.layout.fragment_tournament_ranking

    override fun isRefreshable(): Boolean = true

    override fun reloadData() = viewModel.resetAndRefresh()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this
        // Set before refreshRanking below so that the first request is for this tournament.
        viewModel.tournament = args.tournament

        observeData()
        // Also attaches the layout manager and adapter, which checkLoadMore and
        // updateHighlightVisibility cast and read on every later call.
        vb.setupSwipeRefresh()

        viewModel.refreshRanking()

        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun checkLoadMore() {
        val layoutManager =
            vb.recyclerView.layoutManager as LinearLayoutManager
        visibleItemCount = layoutManager.childCount
        totalItemCount = layoutManager.itemCount
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        if (canLoadMore && !viewModel.isEndReached()) {
            // Asks for the next page once the last item is on screen, e.g. 10 visible children
            // starting at position 40 of 50 items gives 50 >= 50.
            if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                canLoadMore = false
                viewModel.refreshRanking()
            }
        }
    }

    private fun observeData() {
        initObserver(viewModel)
        viewModel.getLeaderboardLiveData().observe(viewLifecycleOwner, Observer { items ->
            adapter.replaceItems(items as List<ViewType>)
            vb.refreshLayout.isRefreshing = false

            updateHighlightVisibility()
            // Re-armed only after new data lands, so scrolling while a page is loading does not
            // send a repeat request.
            canLoadMore = true
            checkLoadMore()
        })
        viewModel.getUserRankLiveData().observe(viewLifecycleOwner, Observer {
            it?.let {
                userRank = it.rank
                vb.firstItemView.visibility = View.VISIBLE
                vb.firstItemView.setData(ListItemView.fromRanking(true, it))
                vb.secondItemView.setData(ListItemView.fromRanking(true, it))

                updateHighlightVisibility()
                checkLoadMore()
            }
        })
    }

    // Shows a pinned copy of the user's row while the row itself is scrolled out of view.
    private fun updateHighlightVisibility() {
        if (userRank == -1) {
            return
        }
        val layoutManager =
            vb.recyclerView.layoutManager as LinearLayoutManager
        val lastCompletelyVisiblePosition =
            layoutManager.findLastCompletelyVisibleItemPosition()
        val firstCompletelyVisiblePosition =
            layoutManager.findFirstCompletelyVisibleItemPosition()

        // Ranks are compared with positions minus one: if positions 3 through 9 are fully visible,
        // ranks 2 through 8 count as on screen and both pinned rows are hidden.
        val isUserItemInVisibleList =
            firstCompletelyVisiblePosition - 1 <= userRank && userRank <= lastCompletelyVisiblePosition - 1
        when {
            isUserItemInVisibleList -> {
                vb.firstItemView.visibility = View.GONE
                vb.secondItemView.visibility = View.GONE
            }
            // A rank past the visible range means the real row is further down, so firstItemView
            // is shown. The else branch covers a row above the range.
            userRank > lastCompletelyVisiblePosition - 1 -> {
                vb.secondItemView.visibility = View.GONE
                vb.firstItemView.visibility = View.VISIBLE
            }
            else -> {
                vb.secondItemView.visibility = View.VISIBLE
                vb.firstItemView.visibility = View.GONE
            }
        }
    }

    private fun TournamentRankingFragmentBinding.setupSwipeRefresh() {
        setupRecyclerView()
        refreshLayout.setProgressViewOffset(
            false, 0, AppUtils.dpToPx(120, requireContext())
        )
        refreshLayout.setOnRefreshListener {
            // Pulling to refresh takes the same reset path as reloadData.
            viewModel.resetAndRefresh()
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        vb.recyclerView.layoutManager = layoutManager
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll step, so the pinned row and paging follow the visible
                // range.
                updateHighlightVisibility()
                checkLoadMore()
            }
        })
    }
}
