/*
 * Shows the signed-in user's profile as a vertical list whose rows come from ProfileViewModel, and
 * turns taps on those rows into navigation or calls on the host activity. Each time the view is
 * created, the fragment subscribes to the item list, passes itself in all six listener slots of
 * the view model, and asks for a refresh from the activity's current assets value. The inflated
 * root view is kept and returned on later creations. Each new item list replaces the adapter
 * contents, hides the loading view and logs a profile screen event. Several methods cast the host
 * activity to MainActivityTabBar, so the fragment must be hosted there.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import app.databinding.ProfileBaseBinding
import app.dialog.LoginDialogFragment
import app.list.item.AnonymousBannerItem
import app.list.item.CheaterWarningItem
import app.list.item.CurrencyItem
import app.list.item.InventoryItem
import app.list.item.ProfileActionListener
import app.navigation.HomeTabFragment
import app.navigation.MainFragmentDirections
import app.util.AppUtils
import app.viewmodel.ProfileViewModel
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.currency.VirtualToken
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.season.YourStandingView
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : BaseDataBindingFragment<ProfileBaseBinding>(), ProfileActionListener, AnonymousBannerItem.AnonymousBannerListener, CheaterWarningItem.CheaterWarningListener, YourStandingView.StandingListener, InventoryItem.InventoryListener, CurrencyItem.CurrencyListener {

    private val viewModel: ProfileViewModel by viewModel()
    /**
     * One adapter for the fragment's lifetime, so the reused root view's RecyclerView keeps
     * pointing at the same instance.
     */
    private val adapter by lazyNone {
        BindingListAdapter()
    }

    override fun isRefreshable(): Boolean = true

    override fun layoutId(): Int = R.layout.fragment_profile

    /**
     * Observing, listener registration and refresh run before the cached-view check, so they
     * happen on every creation; binding and view setup happen only on the first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        observeData()
        viewModel.setListeners(
            this,
            this,
            this,
            this,
            this,
            this
        )
        // Reads the assets value once instead of observing it, so later asset changes reach the
        // list only through another refresh such as reloadData.
        viewModel.refresh((activity as MainActivityTabBar).assetsLiveData.value)
        // A cached root view already has its binding variables and RecyclerView set up, so
        // returning early skips repeating that work.
        if (rootView != null) return rootView
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = this.viewModel
        vb.fragment = this
        setupViews(vb)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Like the first load, passes the activity's assets value through even while it is still null.
     */
    override fun reloadData() {
        viewModel.refresh((activity as MainActivityTabBar).assetsLiveData.value)
    }

    private fun observeData() {
        super.initObserver(viewModel)
        // Each emission replaces the whole list, so every refresh logs another profile screen
        // event, not only the first load.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            adapter.items = it
            vb.loadingView.visibility = View.GONE
            viewModel.logEventProvider.logProfileScreen()
        }
    }

    private fun setupViews(vb: ProfileBaseBinding) {
        vb.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.recyclerView.adapter = adapter
        vb.editBtn.addPressScaleEffect()
        vb.editBtn.setOnClickListener { findNavController().navigateSafely(MainFragmentDirections.navigateToEditProfile()) }

        // Keep the header below the status bar.
        val layoutParams = vb.frame.layoutParams as CoordinatorLayout.LayoutParams
        // The top margin equals the status bar height, so a 24 px status bar leaves a 24 px gap;
        // the cast requires the frame's parent to be a CoordinatorLayout.
        layoutParams.setMargins(0, AppUtils.statusBarHeight(resources), 0, 0)
        vb.frame.layoutParams = layoutParams
    }

    override fun onProfileClicked() {
        findNavController().navigateSafely(MainFragmentDirections.navigateToProfile())
    }

    override fun onSettingsClicked() {
        findNavController().navigateSafely(MainFragmentDirections.navigateToSettings())
    }

    override fun onOpenDrawer() {
        (activity as MainActivityTabBar).showInventoryTab()
    }

    override fun showLoginDialog() {
        (activity as MainActivityTabBar).showDialog(LoginDialogFragment.create(
            usersRepo = viewModel.usersRepo,
            logEventProvider = viewModel.logEventProvider,
            callback = object : LoginDialogFragment.LoginCallback {
                override fun onLoginSuccess() {
                    // After login, the list is rebuilt from the activity's current assets so it
                    // reflects the signed-in user.
                    reloadData()
                }
            }
        ))
    }

    /**
     * History and assets open the same transactions screen on tabs 1 and 0; currency selection
     * also reuses tab 0.
     */
    override fun onHistoryClicked() {
        findNavController().navigateSafely(
            MainFragmentDirections.navigateToTransactions(
                tabSelected = 1
            )
        )
    }

    override fun onAssetsClicked() {
        findNavController().navigateSafely(
            MainFragmentDirections.navigateToTransactions(
                tabSelected = 0
            )
        )
    }

    override fun onCurrencySelected(item: VirtualToken) {
        // Compares the ticker with the four values from Token; a ticker matching none of them does
        // nothing, and the first matching branch wins.
        when (item.currency.ticker) {
            Token.getGmeeTicker() ->
                findNavController().navigateSafely(
                    MainFragmentDirections.navigateToTransactions(
                        tabSelected = 0
                    )
                )
            // Gem and luck selections scroll the home screen to tab indices supplied by
            // HomeTabFragment, while coin opens the games screen.
            Token.getGemTicker() -> (activity as MainActivityTabBar).scrollHomeTo(HomeTabFragment.getGemsTabIndex())
            Token.getCoinTicker() -> (activity as MainActivityTabBar).openGames()
            Token.getLuckTicker() -> (activity as MainActivityTabBar).scrollHomeTo(HomeTabFragment.getLuckTabIndex())
        }
    }

    override fun onGameSelected(item: Game) {
        (activity as MainActivityTabBar).openGame(item.id)
    }

    override fun onShowAll() {
        findNavController().navigateSafely(MainFragmentDirections.navigateToAllGames())
    }
}
