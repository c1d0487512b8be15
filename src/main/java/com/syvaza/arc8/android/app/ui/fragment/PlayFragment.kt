/*
 * Builds the main play screen from PlayViewModel, which takes this fragment as its five click
 * listeners and reloads on creation and on every swipe refresh. When refreshing turns false, the
 * adapter gets the view model's gameItems, the loaders hide, referral and daily reward data go to
 * the host MainActivityTabBar, and after 500 ms the list scrolls to the saved position for the
 * current tab. The reward and daily task LiveData are cleared after their dialogs are shown, so
 * each is handled once. Click callbacks either navigate or ask the host activity, which must be a
 * MainActivityTabBar, to show an item.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.BindingListAdapter
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.RemotePrefs
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.b.g.f.GameListEvents
import com.syvaza.arc8.android.app.b.g.h.DailyRewardEvents
import com.syvaza.arc8.android.app.b.g.h.ReferralEvents
import com.syvaza.arc8.android.app.b.g.l.TournamentListEvents
import com.syvaza.arc8.android.app.b.g.m.ProfileEvents
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.FragmentPlayBinding
import com.syvaza.arc8.android.app.helpers.ConstantsProvider
import com.syvaza.arc8.android.app.h.TabType
import com.syvaza.arc8.android.app.l.c.BattleRewardItems
import com.syvaza.arc8.android.app.l.c.DailyRewardClaimEvents
import com.syvaza.arc8.android.app.l.c.DailyRewardItem
import com.syvaza.arc8.android.app.l.c.DailyTaskItems
import com.syvaza.arc8.android.app.l.c.DefaultScreenItems
import com.syvaza.arc8.android.app.l.c.ProfileItems
import com.syvaza.arc8.android.app.l.c.ReferralItems
import app.util.AppUtils
import com.syvaza.arc8.android.app.m.PlayViewModel
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.user.ReferralClaim
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlayFragment : BaseBindingFragment<FragmentPlayBinding>(),
        TournamentListEvents.TournamentClickListener, GameListEvents.GameClickListener,
        DailyRewardEvents.DailyRewardClickListener,
        ProfileEvents.ProfileClickListener, ReferralEvents.ReferralClickListener {

    private val viewModel: PlayViewModel by lazy { getViewModel<PlayViewModel>() }

    private val adapter by lazyNone { BindingListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.vm = viewModel
        vb.fragment = this
        observeData(vb)
        setupSwipeRefresh(vb)
        // The same fragment serves as the tournament, game, daily reward, profile and referral
        // listener, and it is passed in before reload runs.
        viewModel.setClickListeners(this, this, this, this, this)
        viewModel.reload()
        return rootView
    }

    /**
     * Observers
     */
    private fun observeData(binding: FragmentPlayBinding) {
        viewModel.refreshing.observe(viewLifecycleOwner, Observer {
            // Work runs only when a refresh ends; a true value leaves the list and spinners as
            // they are.
            if (!it) {
                adapter.replaceItems(viewModel.gameItems)
                binding.loadingView.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false

                if (viewModel.referralClaim != null) {
                    viewModel.referralClaim?.let {
                        // The referrals and the reward are shown as separate items, each with the
                        // other field null, so a claim that has both opens two items.
                        if (it.myReferrals != null) (lifecycleActivity as MainActivityTabBar).showItem(
                            ReferralItems.create(ReferralClaim(null, it.myReferrals))
                        )
                    }
                    viewModel.referralClaim?.let {
                        if (it.reward != null) (lifecycleActivity as MainActivityTabBar).showItem(
                            ReferralItems.create(ReferralClaim(it.reward, null))
                        )
                    }
                }

                (lifecycleActivity as MainActivityTabBar).updateRewardInfo(viewModel.dailyRewardInfo)

                // The no-argument Handler posts to the looper of the observing thread. The view
                // and activity are checked again because the fragment may lose either during the
                // 500 ms wait.
                Handler().postDelayed({
                    if (view != null && lifecycleActivity != null) scrollToSavedPosition()
                }, 500)
            }
        })

        viewModel.rewardReady.observe(viewLifecycleOwner, Observer {
            // Comparing with true also skips null.
            if (it == true) {
                // Show the reward dialog
                (lifecycleActivity as MainActivityTabBar).showItem(
                    BattleRewardItems.create(
                        viewModel.currency,
                        viewModel.currencyAmount
                    )
                )
                // Resetting to false stops the dialog from showing again when a new view observes
                // the stored value; the posted false comes back through this observer and is
                // ignored.
                viewModel.rewardReady.postValue(false)

            }
        })

        viewModel.dailyTasks.observe(viewLifecycleOwner, Observer {
            if (it != null && lifecycleActivity != null) {
                it.forEach { task ->
                    (lifecycleActivity as MainActivityTabBar).showItem(
                        DailyTaskItems.create(
                            task
                        )
                    )
                }
                // Posting null consumes the tasks, and that null emission is skipped by the check
                // above.
                viewModel.dailyTasks.postValue(null)
            }
        })
    }

    /**
     * Widgets
     */
    private fun setupSwipeRefresh(binding: FragmentPlayBinding) {
        setupRecyclerView()

        // The spinner does not scale, starts at 0 and ends 120 dp down, converted to pixels for
        // this context.
        binding.swipeRefreshLayout.setProgressViewOffset(
            false,
            0,
            AppUtils.dpToPx(120, requireContext())
        )
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.reload() }

        // One-time flag: clear it and navigate
        if (viewModel.preferences.getBoolean(ConstantsProvider.claimFlagKey, false)) {
            viewModel.preferences.setBoolean(ConstantsProvider.claimFlagKey, false)
            findNavController().navigateSafely(PlayFragmentDirections.toHome())
        }
    }

    private fun setupRecyclerView() {
        vb.recyclerView.adapter = adapter
        // Fixed size lets RecyclerView skip re-measuring itself when adapter content changes.
        vb.recyclerView.setHasFixedSize(true)
    }

    override fun openDefaultScreen() {
        (lifecycleActivity as MainActivityTabBar).showItem(DefaultScreenItems.create())
    }

    override fun openGame(game: Game, image: ImageView) {
        // The image URL string is both the view's transitionName and the shared element key, so
        // the destination can match the image for the transition.
        image.transitionName = game.image
        val extras = FragmentNavigatorExtras(image to game.image)
        viewModel.selectGame(game.id)
        findNavController().navigate(PlayFragmentDirections.toGame(game), extras)
    }

    override fun openTournament(tournament: Tournament) {
        findNavController().navigateSafely(PlayFragmentDirections.toTournament(tournament))
    }

    /**
     * The dialog appears only when the stored streak differs from the current one: if the stored
     * value is 3 and streakDay is 4 it shows, and if streakDay is 3 it does not. The stored value
     * is then set to streakDay and onRewardClaimed runs in both cases. dailyRewardInfo must be
     * non-null here, or the !! throws.
     */
    override fun claimDailyReward() {
        val lastStreak: Int =
            RemotePrefs.getIntWithDefault(requireContext(), "last_daily_reward_streak", 0)
        if (lastStreak != viewModel.dailyRewardInfo!!.streakDay) {
            val item = DailyRewardItem.create(viewModel.dailyRewardInfo!!)
            item.setClaimListener(object : DailyRewardClaimEvents.ClaimListener {
                override fun onClaim() {
                    // If dailyRewardHandler is null, the claim does nothing.
                    viewModel.dailyRewardHandler?.claim()
                }
            })
            (lifecycleActivity as MainActivityTabBar).showItem(item)
        }
        RemotePrefs.putInt(
            requireContext(),
            "last_daily_reward_streak",
            viewModel.dailyRewardInfo!!.streakDay
        )
        viewModel.onRewardClaimed()
    }

    fun scrollToSavedPosition() {
        val currentTab: TabType =
            (lifecycleActivity as MainActivityTabBar).getCurrentTab()
        // With no tab selected the list keeps its current scroll.
        if (currentTab == TabType.NONE)
            return
        val manager = vb.recyclerView.getLayoutManager() as LinearLayoutManager
        // Games, tournaments and daily tasks each restore their own saved index; any other tab
        // goes to 0.
        val findFirstVisibleItemPosition = when (currentTab) {
            TabType.GAMES -> viewModel.gamesPosition
            TabType.TOURNAMENTS -> viewModel.tournamentsPosition
            TabType.DAILY_TASKS -> viewModel.dailyTasksPosition
            else -> 0
        }
        // Offset 0 puts the chosen item flush with the top of the list.
        manager.scrollToPositionWithOffset(findFirstVisibleItemPosition, 0)
    }

    /**
     * Lets the host trigger the same reload as a swipe refresh.
     */
    fun reloadData() {
        viewModel.reload()
    }

    override fun openReferralDialog() {
        (lifecycleActivity as MainActivityTabBar).showItem(
            ProfileItems.create(
                if (viewModel.userState.user.value != null) {
                    viewModel.userState.user.value?.let {
                        it.referralCode ?: ""
                    } ?: ""
                } else "",
                viewModel.userState.user.value?.photoUrl,
                viewModel.userState.user.value?.id ?: 0
            )
        )
    }

    @LayoutRes
    override fun layoutId(): Int {
        return R.layout.fragment_play
    }
}
