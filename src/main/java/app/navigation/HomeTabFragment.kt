/*
 * Shows the shop list inside a home tab. The first onCreateView builds the view, wires the view
 * model, a vertical RecyclerView and the adapter; later calls reuse the stored root view. Each
 * time loading reports false, the observer refills the adapter from the view model's shop items,
 * hides the loading view, stores the freebie state in RemotePrefs, tells the home fragment to
 * update and scrolls to any section requested through setPendingTab. Becoming menu-visible and
 * reloadData both ask the view model to load the items again.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.RemotePrefs
import app.currency.adapter.BindingListAdapter
import app.databinding.ShopFragmentBinding
import app.image.DateUtils
import app.nav.util.lazyNone
import adapter.ViewType
import app.viewmodel.ShopListViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.ShopFragment
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeTabFragment : ShopFragment<ShopFragmentBinding>() {

    companion object {
        /**
         * These are the tab codes that setPendingTab accepts and scrollToPendingTab matches. They
         * start at 1 because 0 means that no tab is pending.
         */
        private const val TAB_GEMS = 1
        private const val TAB_LUCK = 2
        private const val TAB_PACKS = 3
        private const val TAB_BEASTS = 4

        fun getGemsTabIndex() = TAB_GEMS

        fun getLuckTabIndex() = TAB_LUCK

        fun getPacksTabIndex() = TAB_PACKS

        fun getBeastsTabIndex() = TAB_BEASTS

        /**
         * The home fragment is set here so that the load observer can stop its refreshing and
         * update its freebie state.
         */
        fun newInstance(homeFragment: HomeFragment) = HomeTabFragment().apply {
            this.setHomeFragment(homeFragment)
        }
    }

    /**
     * Holds the tab code waiting to be scrolled to. It stays set until a scroll runs while the
     * list is shown, and then it is reset to 0.
     */
    private var pendingTab = 0

    // ---------------------------------------------------------------------------------------------
    // Dependencies

    private val viewModelLazy = viewModel<ShopListViewModel>()

    private val adapterLazy = lazyNone {
        BindingListAdapter()
    }

    private var homeFragment: HomeFragment? = null

    private fun getViewModel(): ShopListViewModel = viewModelLazy.value

    private fun getAdapter(): BindingListAdapter = adapterLazy.value

    // ---------------------------------------------------------------------------------------------
    // Fragment Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        userVisibleHint = false

        // A non-null root view means the view was built before. In that case only the loading
        // observer is registered again, and nothing is reinflated or rebound.
        if (rootView != null) {
            observeFreebieState()
        } else {
            bvm = getViewModel()
            rootView = super.onCreateView(inflater, container, savedInstanceState)
            vb.viewModel = getViewModel()
            vb.listFragment = this@HomeTabFragment
            // The activity is cast to MainActivityTabBar to reach its billing controller, so
            // hosting this fragment in any other activity throws ClassCastException here.
            getViewModel().setShopListeners(this, (activity as MainActivityTabBar).billingController, getViewModel())
            setWidgets()

            observeFreebieState()
        }

        return rootView
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Items are reloaded and the tab-visible event is logged each time the fragment becomes
        // menu-visible, not only the first time.
        if (menuVisible) {
            getViewModel().loadShopItems()
            getViewModel().logEventProvider.onTabVisible()
        }
    }

    override fun layoutId() = R.layout.fragment_shop

    // ---------------------------------------------------------------------------------------------
    // Widget Setup

    private fun setWidgets() {
        setupRecycler()
    }

    /** Configures RecyclerView.
     *
     */
    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.recyclerView.run {
            this.layoutManager = layoutManager
            adapter = this@HomeTabFragment.getAdapter()
        }
    }

    override fun reloadData() {
        getViewModel().loadShopItems()
    }

    // ---------------------------------------------------------------------------------------------
    // Public API

    fun getHomeFragment(): HomeFragment? = homeFragment

    override fun isRefreshable(): Boolean = true

    fun setHomeFragment(fragment: HomeFragment?) {
        this.homeFragment = fragment
    }

    fun setPendingTab(tab: Int) {
        this.pendingTab = tab
    }

    // ---------------------------------------------------------------------------------------------
    // Cleanup

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ---------------------------------------------------------------------------------------------
    // Observers

    private fun markFreebieClaimed() {
        // If freebie data is present, its claimed flag and its next claim time, parsed to
        // milliseconds, are stored. If it is absent, only "freebie_claimed" is written, as true,
        // and the stored reset timestamp is left as it was.
        if (getViewModel().freebie != null) {
            RemotePrefs.putBoolean(
                    requireContext(),
                    "freebie_claimed",
                    getViewModel().freebie!!.claimed
            )

            RemotePrefs.putLong(
                    requireContext(),
                    "freebie_reset_timestamp",
                    DateUtils.parseTimestampMillis(getViewModel().freebie!!.nextClaimTimestamp)
            )
        } else {
            RemotePrefs.putBoolean(requireContext(), "freebie_claimed", true)
        }
        homeFragment?.updateFreebieState()
    }

    /**
     * Fills the list once loading has finished.
     */
    private fun observeFreebieState() {
        initObserver(getViewModel())
        // The observer is tied to the view lifecycle owner, so it stops when the view is
        // destroyed. Order matters here: items are replaced and the loading view is set to GONE
        // before scrollToPendingTab, which only scrolls once that view is GONE.
        getViewModel().loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (!loading) {
                getAdapter().replaceItems(getViewModel().buildShopItems().filterIsInstance<ViewType>())
                this@HomeTabFragment.getHomeFragment()?.stopRefreshing()
                vb.loadingView.visibility = View.GONE

                markFreebieClaimed()

                scrollToPendingTab()
            }
        }
    }

    /** Scrolls to the section of the pending tab once the list is shown.
     *
     */
    fun scrollToPendingTab() {
        // Scrolling happens only after the list has been filled. If this is called earlier, the
        // pending tab is kept so the next finished load handles it.
        if (vb.loadingView.visibility == View.GONE) {
            when {
                (pendingTab > 0) -> {
                    // For example, setPendingTab(3) scrolls to getPacksStart() and then resets the
                    // code to 0. A code above 4 matches no branch but is still cleared, while a
                    // negative code is never cleared.
                    when (pendingTab) {
                        TAB_GEMS -> vb.recyclerView.scrollToPosition(getViewModel().getGemsStart())
                        TAB_LUCK -> vb.recyclerView.scrollToPosition(getViewModel().getLuckStart())
                        TAB_PACKS -> vb.recyclerView.scrollToPosition(getViewModel().getPacksStart())
                        TAB_BEASTS -> vb.recyclerView.scrollToPosition(getViewModel().getBeastsStart())
                    }
                    pendingTab = 0
                }
            }
        }
    }
}
