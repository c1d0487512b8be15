/*
 * Hosts the home screen: a five-page ViewPager2 driven by a custom TabBar, wrapped in a
 * swipe-to-refresh layout, with back-press handling registered on MainActivityTabBar. onCreateView
 * builds everything once and caches rootView. TabSelectListener moves the pager when a tab is
 * picked, and PageChangeListener feeds pager changes back to the tab bar and turns refresh off
 * during page scrolls. The public methods let other screens switch tabs and call into child pages
 * by casting adapter entries at TabBar position constants. They need setupViews to have run first,
 * because myAdapter is lateinit.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.cache.RemotePrefs
import app.currency.adapter.TabPagerAdapter
import app.databinding.HomeFragmentBinding
import app.image.BackHandler
import app.image.DateUtils
import app.nav.util.navigateSafely
import app.navigation.AppNavDirections
import app.navigation.EventsFragment
import app.navigation.HomeFragmentArgs
import app.navigation.MonsterHomeFragment
import app.navigation.LeagueFragment
import app.navigation.MonsterFragment
import app.navigation.PlayFragment
import app.navigation.HomeTabFragment
import app.util.AppUtils
import app.viewmodel.TrackingViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.currency.BattleReward
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.TabBar
import kotlinx.android.synthetic.main.home_fragment.homePager
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseDataBindingFragment<HomeFragmentBinding>() {

    private val viewModel: TrackingViewModel by viewModel()
    val navArgs: HomeFragmentArgs by navArgs()

    /**
     * Assigned only in setupViews, so onResume and every accessor below throw
     * UninitializedPropertyAccessException if they run before the first onCreateView.
     */
    lateinit var myAdapter: TabPagerAdapter

    override fun layoutId(): Int = R.layout.fragment_home

    private var liveData: MutableLiveData<Any?> = MutableLiveData()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        (activity as MainActivityTabBar).homeFragment = this
        // The activity reference above is refreshed on every call, but the pager, adapter and
        // listeners are built only on the first call. A recreated view returns the cached
        // hierarchy with its existing pages.
        if (rootView != null) {
            return rootView
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = viewModel
        vb.fragment = this

        setupViews(vb)
        updateFreebieState()
        applyReferralUserId()

        (activity as MainActivityTabBar).messageStore.state = MonsterFragment.MonsterMode.EVOLUTION

        // The newUser argument triggers one extra navigation to the home destination right after
        // the view is first built.
        if (navArgs.newUser) {
            findNavController().navigateSafely(AppNavDirections.toHome())
        }

        return rootView
    }
    /**
     * The badge is hidden only while the freebie is claimed and its reset time has not passed.
     * With claimed=true, reset=2000 and now=1000, the badge is hidden. With now=3000, or with
     * claimed=false, it is shown with a count of 0. The isAdded check comes first because
     * requireContext throws when the fragment is detached.
     */
    fun updateFreebieState() {
        if (!isAdded) return
        val context = requireContext()

        val freebieClaimed = RemotePrefs.getBoolean(
            context,
            "freebie_claimed",
            false
        )
        val resetTimestamp = RemotePrefs.getLong(
            context,
            "freebie_reset_timestamp"
        )
        val currentTimeMs = DateUtils.getCurrentTimeMillis()

        if (freebieClaimed && resetTimestamp >= currentTimeMs) {
            vb.tabBar.hideBadge(TabBar.earnPosition)
        } else {
            vb.tabBar.showBadge(TabBar.earnPosition, 0)
        }
    }

    private fun applyReferralUserId() {
        // Nothing changes when no referral was passed. A referral without a referralUser sets the
        // tracked id to null.
        navArgs.referral?.let {
            viewModel.getLogEventProvider().referralUserId = it.referralUser?.id
        }
    }

    private fun setupViews(binding: HomeFragmentBinding) {
        // Child pages are hosted by the parent fragment manager but tied to this fragment's
        // lifecycle.
        myAdapter = TabPagerAdapter(parentFragmentManager, lifecycle)
        setupPager(binding)
        setupTabBar(binding)

        // Moves the spinner's end position 120dp down, converted to pixels for this device.
        binding.swipeRefresh.setProgressViewOffset(
            false, 0, AppUtils.dpToPx(120, requireContext())
        )
        // Only the visible page is reloaded, and only if it is a BaseDataBindingFragment. Stopping
        // the spinner is left to stopRefreshing or to a page change.
        binding.swipeRefresh.setOnRefreshListener {
            val fragment = myAdapter.getFragment(binding.homePager.currentItem)
            if (fragment is BaseDataBindingFragment<*>) {
                fragment.reloadData()
            }
        }
    }

    private fun setupTabBar(binding: HomeFragmentBinding) {
        // Setting a click listener makes the tab bar clickable, so taps on its background are
        // consumed rather than passed to views underneath.
        binding.tabBar.setOnClickListener { }
        binding.tabBar.setCallback(TabSelectListener(binding, this))
        // Pager and tab bar are both set to Play without animation, so the screen always opens on
        // Play.
        binding.homePager.setCurrentItem(TabBar.playPosition, false)
        binding.tabBar.setTabSelected(TabBar.playPosition)

        (activity as MainActivityTabBar).setBackHandler(object : BackHandler {
            // On Play, the handler unregisters itself before forwarding the back press, so the
            // activity performs its normal back action instead of calling this handler again. On
            // any other tab, back returns to Play.
            override fun navigateBackIfNeeded() {
                if (activity != null) {
                    if (binding.homePager.currentItem == TabBar.playPosition) {
                        (activity as MainActivityTabBar).setBackHandler(null)
                        activity?.onBackPressed()
                    } else {
                        binding.tabBar.setTabSelected(TabBar.playPosition)
                    }
                }
            }
        })
    }

    private fun setupPager(binding: HomeFragmentBinding) {
        // The order of these pages sets the pager indices. Lookups by TabBar.earnPosition, leaguesPosition, playPosition,
        // eventsPosition and walletPosition cast to these types, so this order must match those constants.
        val pages = ArrayList<Fragment>()
        pages.add(HomeTabFragment.newInstance(this))
        pages.add(LeagueFragment.newInstance(this))
        pages.add(PlayFragment.newInstance(this))
        pages.add(EventsFragment.newInstance(this))
        pages.add(MonsterHomeFragment.create(this))

        myAdapter.setItems(pages)
        binding.homePager.adapter = myAdapter
        // With a limit of 5 on each side, all five pages stay created, whichever one is shown.
        binding.homePager.offscreenPageLimit = 5
        // Pager state is not saved, so the current item is not restored from saved state.
        binding.homePager.isSaveEnabled = false
        binding.homePager.registerOnPageChangeCallback(PageChangeListener(binding))
    }

    /**
     * Switches to the "Play" tab if another tab is shown.
     * Returns true if the tab was switched.
     */
    fun switchToPlayTab(): Boolean {
        // The synthetic view lookup can be null when no view exists. In that case the method
        // reports no switch.
        if (homePager == null) {
            return false
        }
        var switched = false
        if (homePager.currentItem != TabBar.playPosition) {
            selectTab(TabBar.playPosition)
            switched = true
        }
        return switched
    }

    override fun onResume() {
        super.onResume()
        // The count check skips the work until all five pages are present. Each cast below depends
        // on the page order set in setupPager.
        if (myAdapter.itemCount == 5) {
            if (vb.tabBar.mPosition == TabBar.playPosition) {
                val fragment = myAdapter.getFragment(TabBar.playPosition) as PlayFragment
                fragment.reloadData()
            }
            if (vb.tabBar.mPosition == TabBar.eventsPosition) {
                val fragment = myAdapter.getFragment(TabBar.eventsPosition) as EventsFragment
                fragment.onTabResumed()
            }
            if (vb.tabBar.mPosition == TabBar.walletPosition) {
                (activity as MainActivityTabBar).setToolbarVisible(false)
                val inventoryFragment = myAdapter.getFragment(TabBar.walletPosition) as MonsterHomeFragment
                inventoryFragment.showInventory()
                inventoryFragment.resumeTutorial()

            }
        }
    }


    /**
     * Switches to the tab at [position].
     * If [tabIndex] provided and position is Leagues/Events, also select that sub-tab.
     */
    fun selectTab(position: Int, tabIndex: Int? = null) {
        // The sub-tab is selected only for Leagues or Events. At any other position, tabIndex is
        // ignored.
        vb.tabBar.setTabSelected(position)

        if (tabIndex != null) {
            if (position == TabBar.leaguesPosition) {
                val leagueFragment = myAdapter.getFragment(TabBar.leaguesPosition) as LeagueFragment
                leagueFragment.selectTab(tabIndex)

            } else if (position == TabBar.eventsPosition) {
                val eventsFragment = myAdapter.getFragment(TabBar.eventsPosition) as EventsFragment
                eventsFragment.selectTab(tabIndex)
            }
        }
    }

    /**
     * Switches to "Play" tab, then opens a specific game by gameId.
     */
    fun openGame(gameId: Int) {
        // The game is selected on the Play page after the tab switch, through a direct reference
        // taken from the adapter.
        selectTab(TabBar.playPosition)
        // Then open the game within PlayFragment
        val playFragment = myAdapter.getFragment(TabBar.playPosition) as PlayFragment
        playFragment.selectGameById(gameId)
    }

    /**
     * Switches to "Events" tab and scrolls it to the top.
     */
    fun openEvents() {
        selectTab(TabBar.eventsPosition)
        val eventsFragment = myAdapter.getFragment(TabBar.eventsPosition) as EventsFragment
        eventsFragment.scrollToTop()
    }

    fun showBattleReward(
        reward: BattleReward,
        doubled: Boolean,
        toPiggyBank: Boolean,
    ) {
        // The reward goes to the Play page even when another tab is shown.
        val playFragment = myAdapter.getFragment(TabBar.playPosition) as PlayFragment
        playFragment.onBattleRewarded(reward, doubled, toPiggyBank)
    }

    fun setRefreshEnabled(enable: Boolean) {
        // PageChangeListener sets this back to true whenever a page scroll becomes idle, which
        // overrides a false set here.
        vb.swipeRefresh.isEnabled = enable
    }

    fun getPlayFragment(): PlayFragment {
        return myAdapter.getFragment(TabBar.playPosition) as PlayFragment
    }

    fun getShopFragment(): HomeTabFragment {
        return myAdapter.getFragment(TabBar.earnPosition) as HomeTabFragment
    }

    fun refreshInventory() {
        val inventoryFragment = myAdapter.getFragment(TabBar.walletPosition) as MonsterHomeFragment
        inventoryFragment.reloadData()
    }

    fun reloadPlayTab() {
        getPlayFragment().reloadData()
    }

    fun setTabBarVisible(show: Boolean) {
        vb.tabBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun stopRefreshing() {
        vb.swipeRefresh.isRefreshing = false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Simple listener to handle [TabBar] tab selection.
     */
    class TabSelectListener(
        private val binding: HomeFragmentBinding,
        private val fragment: HomeFragment,
    ) : TabBar.OnTabChangeListener {
        override fun onTabChanged(position: Int) {
            // The pager jumps to the page without a scroll animation.
            binding.homePager.setCurrentItem(position, false)

            if (fragment.activity != null) {
                // Only show the MainActivity toolbar if we are on the Events tab's landing
                val isInEventsHome = if (position == TabBar.eventsPosition) {
                    val eventsFragment = fragment.myAdapter.getFragment(TabBar.eventsPosition) as EventsFragment
                    eventsFragment.isOnHomeTab()
                } else {
                    false
                }

                (fragment.activity as MainActivityTabBar).setActionBarVisible(isInEventsHome)
                // If we go to Wallet, hide the toolbar
                if (position == TabBar.walletPosition) {
                    (fragment.activity as MainActivityTabBar).setToolbarVisible(false)
                } else {
                    (fragment.activity as MainActivityTabBar).setActionBarAnimate(false)
                }
            }
        }
    }


    /**
     * Listener for [androidx.viewpager2.widget.ViewPager2] scroll state and page changes.
     */
    class PageChangeListener(
        private val binding: HomeFragmentBinding,
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            // Refresh is disabled while the pager is dragging or settling, so a horizontal page
            // swipe is not taken as a pull-to-refresh. It is re-enabled once the scroll becomes
            // idle.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                binding.swipeRefresh.isEnabled = true
            } else {
                binding.swipeRefresh.isEnabled = false
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Keeps the tab bar in step with pages changed by swiping. Any running refresh spinner
            // is cleared when the page changes.
            binding.tabBar.updatePosition(position)
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
