/*
 * Shows a league ranking list in a RecyclerView fed by LeagueRankingViewModel, and routes taps
 * from the list to the host activity or to a LeagueListener taken from the loaded items.
 * onCreateView binds the view model, registers this fragment as its rank callback and starts
 * observing. Once loading reports no error, the items replace the adapter contents and the shimmer
 * and overlay are hidden. Data is requested again whenever the fragment becomes menu-visible or
 * the host asks for a reload. The view is kept in rootView and reused on later onCreateView calls,
 * where only observation is set up again.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.databinding.ShimmerListBinding
import app.dialog.LeagueStateFactory
import league.League
import league.LeagueRank
import app.nav.util.lazyNone
import app.util.AppUtils
import app.viewmodel.LeagueRankingViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment
import league.view.LeagueListener
import league.view.LeagueRankViewType
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeagueFragment : BaseDataBindingFragment<ShimmerListBinding>(), LeagueRankViewType.LeagueRankCallback {

    companion object {

        /**
         * The host is stored only in a field, not in the arguments bundle, so any instance made
         * another way has a null homeFragment, and the ?. call then skips stopping the refresh.
         */
        fun newInstance(homeFragment: HomeFragment): LeagueFragment {
            val fragment = LeagueFragment()
            fragment.homeFragment = homeFragment
            return fragment
        }
    }

    var homeFragment: HomeFragment? = null
    /**
     * Set from the loaded items; it stays null until the first error-free load, so the rank and
     * league clicks do nothing before then.
     */
    var listener: LeagueListener? = null

    private val viewModel: LeagueRankingViewModel by viewModel()

    private val adapter: BindingListAdapter by lazyNone { BindingListAdapter() }

    private fun observeViewModel() {
        initObserver(viewModel)
        // The observed value is treated as an error flag: only false triggers the update, and true
        // leaves the shimmer and overlay as they are.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { hasError ->
            if (!hasError) {
                val items = viewModel.getItems()
                // If several items implement LeagueListener, the last one in list order is kept.
                items.forEach {
                    if (it is LeagueListener) {
                        listener = it
                    }
                }
                adapter.replaceItems(items)
                vb.shimmerLayout.visibility = View.GONE
                vb.loadingOverlay.visibility = View.GONE
                homeFragment?.stopRefreshing()
            }
        }
    }

    private fun setupRecyclerView() {
        vb.list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.list.setHasFixedSize(false)
        vb.list.adapter = adapter
    }

    private fun setWidgets() {
        setupRecyclerView()
        vb.loadingOverlay.setOnTouchListener(::onTouch)
        vb.loadingOverlay.setOnClickListener(::onButtonClick)
    }

    override fun layoutId(): Int = R.layout.fragment_leagues

    override fun isRefreshable(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        userVisibleHint = false

        // Reuse the already created view of the fragment
        if (rootView != null) {
            observeViewModel()
            return rootView
        }

        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.state = this
        // Registers this fragment so the view model can call the LeagueRankCallback methods on it.
        viewModel.setLeagueRankCallback(this)

        observeViewModel()
        setWidgets()

        return rootView
    }

    override fun reloadData() {
        // The overlay shown here is hidden again only by the next error-free load in
        // observeViewModel.
        vb.loadingOverlay.visibility = View.VISIBLE
        viewModel.loadData()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // Every time the fragment becomes menu-visible, a full load runs again, with no check for
        // data already present.
        if (menuVisible) {
            viewModel.loadData()
        }
    }

    override fun onGameClick(extendedGame: Game?) {
        // A null game refreshes the home overview instead of opening a game; both branches cast
        // the activity to MainActivityTabBar.
        if (extendedGame == null) {
            (activity as MainActivityTabBar).refreshHomeOverview()
        } else {
            (activity as MainActivityTabBar).openGame(extendedGame.id)
        }
    }

    override fun onRankSelected(leagueRank: LeagueRank) {
        // Takes the league from the view model's selection, whereas onLeagueSelected takes the
        // rank from the league it is given.
        listener?.showRank(leagueRank, viewModel.getSelectedLeague())
    }

    override fun onLeagueSelected(league: League) {

        listener?.showRank(league.rank, league)
    }

    override fun onLeagueInfoClick(league: League) {
        // The dialog variant depends on whether the listener's currently shown league has the
        // daily crypto type; with no listener, the left side of the comparison is null.
        activity.let { it as MainActivityTabBar }.showDialog(
                LeagueStateFactory.create(listener?.shownLeague()?.type == League.dailyCryptoType())
        )
    }

    override fun onPartnerClick(partner: SmallPartner?) {
        AppUtils.openUrlInCustomTab(requireContext(), partner?.link)
    }

    // Touches are not consumed by the overlay
    private fun onTouch(v: View, event: MotionEvent?): Boolean {
        // Returning false lets the overlay's own touch handling, and so its click listener, still
        // run.
        return false
    }

    private fun onButtonClick(view: View) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun selectTab(tab: Int) {
        // Does nothing while the view model has no ranking adapter.
        viewModel.rankingAdapter?.selectTab(tab)
    }
}
