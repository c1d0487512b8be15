/*
 * Shows the user's activity feed as a paged list and turns taps on entries into reward claims,
 * league dialogs or navigation. The view model holds the new and past activities, and each time
 * its loading flag turns false this fragment picks the empty container or the list, hides the
 * shimmer and refills the adapter. Scrolling down to the end calls loadMore, gated by the
 * loadingMore flag that the loading observer sets again. Claimed rewards are shown through the
 * host activity's claim view. The root view is kept across onCreateView calls, so only the first
 * call binds views and starts a refresh.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.activity.LeagueFinishedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.TournamentFinishedActivityMetadata
import com.syvaza.arc8.android.app.model.activity.UserActivity
import com.syvaza.arc8.android.app.model.activity.UserActivityMetadata
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.play_screen.ClaimRewardBoxView
import app.databinding.ShimmerRecyclerBinding
import app.dialog.LeagueInfoDialog
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.navigation.TournamentNavDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.pastactivity.PastActivityViewType
import app.util.AppUtils
import app.viewmodel.UserActivitiesViewModel

class ActivityFragment : BaseDataBindingFragment<ShimmerRecyclerBinding>(),
    PastActivityViewType.Callback,
    UserActivitiesViewModel.ClaimCallback{

    // Set once a load has finished, cleared while the next page is requested.
    private var loadingMore = false

    /**
     * Supplied by Koin and scoped to this fragment, so its lists and paging counters outlive a
     * recreated view.
     */
    private val viewModel: UserActivitiesViewModel by viewModel()

    private val adapter: BindingListAdapter by lazyNone { BindingListAdapter() }

    override fun layoutId(): Int = R.layout.fragment_activity

    override fun isRefreshable(): Boolean = true

    /**
     * Scroll metrics refreshed on every downward scroll and read only by the end-of-list check.
     */
    var firstVisibleItem = 0
    var visibleItemCount = 0
    var totalItemCount = 0

    private fun observeViewModel() {
        initObserver(viewModel)
        // Runs on every change of the loading flag, but only a false value (load finished) updates
        // the screen.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                // With no new and no past activities, the list is hidden and the empty-state
                // container is shown instead.
                if (viewModel.newActivities.isEmpty() && viewModel.pastActivities.isEmpty()) {
                    vb.recyclerView.visibility = View.GONE
                    vb.container.visibility = View.VISIBLE
                } else {
                    vb.recyclerView.visibility = View.VISIBLE
                    vb.container.visibility = View.GONE

                    // Replaces the whole item list with the combined list from the view model, so
                    // earlier pages are expected to be part of it.
                    adapter.replaceItems(viewModel.getItems())
                }
                vb.shimmerLayout.visibility = View.GONE
            }
            if (!it) loadingMore = true
        }
    }

    private fun initView(vb: ShimmerRecyclerBinding) {
        viewModel.setCallbacks(this, this)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.recyclerView.layoutManager = layoutManager
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolling (positive dy) can start paging; upward and horizontal
                // moves are ignored.
                if (dy > 0) {
                    // Example: 5 rows on screen starting at position 15 of 20 gives 5 + 15 >= 20,
                    // so the next page is requested.
                    visibleItemCount = layoutManager.childCount
                    totalItemCount = layoutManager.itemCount
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    if (loadingMore && !viewModel.hasMore) {
                        // Request the next page once the end of the list is reached
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loadingMore = false
                            viewModel.loadMore()
                        }
                    }
                }
            }
        })
    }

    override fun onCollectClicked(userActivity: UserActivity) {
        when (UserActivityMetadata.parseType(userActivity.type)) {
            UserActivityMetadata.Type.LEAGUE_FINISHED -> {
                // The cast relies on the metadata class matching the parsed type; a mismatch
                // throws ClassCastException.
                val metadata = userActivity.metadata as LeagueFinishedActivityMetadata
                // A null or empty new league name skips the dialog and claims at once; otherwise
                // the claim waits until the dialog is dismissed, which also makes the !! below
                // hold.
                if (TextUtils.isEmpty(metadata.newLeagueName)) {
                    dismissActivity(userActivity)
                } else {
                    (activity as MainActivityTabBar).showDialog(
                        LeagueInfoDialog.create(
                            metadata.newLeagueName!!,
                            metadata.newLeagueImage,
                            object : LeagueInfoDialog.DismissListener {
                                override fun onDismiss() {
                                    dismissActivity(userActivity)
                                }
                            })
                    )
                }
            }
            // Mining entries only open the mining screen and are not claimed here.
            UserActivityMetadata.Type.MINING_SESSION_ENDED, UserActivityMetadata.Type.MINING_SLOT_UNLOCKED -> {
                findNavController().navigateSafely(
                    TournamentNavDirections.miningDirections()
                )
            }
            else -> dismissActivity(userActivity)
        }
    }

    /**
     * Only finished tournaments react to a row tap, opening that tournament's details; other types
     * do nothing.
     */
    override fun onRowClicked(model: UserActivity) {
        when (UserActivityMetadata.parseType(model.type)) {
            UserActivityMetadata.Type.TOURNAMENT_FINISHED -> {
                val metadata = model.metadata as TournamentFinishedActivityMetadata
                findNavController().navigateSafely(
                    TournamentNavDirections.tournamentDetails(
                        null,
                        metadata.tournamentId
                    )
                )
            }
            else -> {}
        }
    }

    override fun onActivityClaimed(userActivity: UserActivity) {
        // The reward is drawn by the host activity, so nothing happens once the fragment is
        // detached.
        if (isAdded) {
            val box = userActivity.box
            if (box != null) {
                (activity as MainActivityTabBar).claimRewardBoxView.showBox(
                    box,
                    userActivity.reward,
                    false
                )
            } else {
                // Rewards without a box start from the screen centre, moved left by 75 dp
                // converted to pixels.
                val xy = AppUtils.getScreenCenter(requireContext())
                xy[0] -= AppUtils.dpToPx(75, requireContext())
                (activity as MainActivityTabBar).claimRewardBoxView.showCustomReward(
                    userActivity.reward,
                    xy
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // On later calls the cached view is returned. Observers tied to viewLifecycleOwner are
        // added again, but no new refresh is started.
        if (rootView != null) {
            observeViewModel()
            return rootView
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.fragment = this

        observeViewModel()
        initView(vb)
        viewModel.refresh()

        return rootView
    }

    /**
     * Paging state is cleared before refreshing, so the reload starts again from the first page.
     */
    override fun reloadData() {
        viewModel.hasMore = false
        viewModel.pastActivities.clear()
        viewModel.loadedCount = 0
        viewModel.refresh()
    }

    /**
     * Dismissing an activity means claiming its reward by id.
     */
    private fun dismissActivity(userActivity: UserActivity) {
        viewModel.claimReward(userActivity.id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
