/*
 * Shows the events tab as a vertical list whose items come from TournamentsTabViewModel, and turns
 * clicks on tournaments and lucky events into navigation or dialogs. onCreateView wires the
 * binding, the activity's assets LiveData and this fragment's callbacks into the view model, then
 * observeViewModel listens for the end of loading and for error states. Data first loads when the
 * fragment becomes menu-visible. It loads again on onTabResumed only after a lucky event card has
 * opened a detail screen. The hosting activity must be a MainActivityTabBar for the dialog and
 * action bar calls.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import app.databinding.LoadingListBinding
import app.dialog.BuyLuckDialog
import app.dialog.LuckyEventInfoDialog
import app.dialog.LuckyEventDialog
import app.dialog.TryAgainDialog
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import adapter.ViewType
import state.UiState
import app.tournament.ui.TournamentViewType
import app.util.AppUtils
import app.viewmodel.TournamentsTabViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.fragment.HomeFragment
import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventsFragment : BaseDataBindingFragment<LoadingListBinding>(),
    TournamentViewType.TournamentCallback,
    LuckyEventView.LuckyEventListener {

    private val viewModel: TournamentsTabViewModel by viewModel()

    /**
     * Set by newInstance and used only to stop its refresh indicator when loading ends; a null
     * value skips that call.
     */
    var homeFragment: HomeFragment? = null

    private val adapter by lazyNone { BindingListAdapter() }

    /**
     * Guards setMenuVisibility so the first load runs only once per fragment instance.
     */
    private var hasSelectedTab = false
    /**
     * Set when a lucky event card opens its detail screen, and cleared by the next onTabResumed,
     * which then reloads once.
     */
    private var shouldReloadOnReturn = false

    /**
     * Called when this tab shows again; the action bar is visible only while the view model
     * reports that lucky events are shown.
     */
    fun onTabResumed() {
        (activity as MainActivityTabBar).setActionBarVisible(viewModel.getShowLuckyEvents())
        if (shouldReloadOnReturn) {
            // Cleared before reloading so a later resume does not reload a second time.
            shouldReloadOnReturn = false
            reloadData()
        }
    }

    private fun setupRecyclerView() {
        vb.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.list.adapter = adapter
    }

    private fun setWidgets() {
        setupRecyclerView()
    }

    private fun observeViewModel() {
        // Each time loading turns false, the whole adapter content is replaced, so items dropped
        // by a reload also vanish from the list.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (!it) {
                // Items that are not ViewType are discarded by filterIsInstance; an empty result
                // leaves an empty list.
                adapter.replaceItems(viewModel.getItems(requireContext()).filterIsInstance<ViewType>())
                homeFragment?.stopRefreshing()
                vb.loadingView.visibility = View.GONE
                (activity as MainActivityTabBar).setActionBarVisible(viewModel.getShowLuckyEvents())
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state.code == UiState.ResultStatus.ResultCode.ERROR) {
                // Error code 1024 opens the buy dialog with the activity's current token balance;
                // every other error code opens the retry dialog with that code.
                if (state.errorCode == 1024) {
                    (activity as MainActivityTabBar).showDialog(
                        BuyLuckDialog.newInstance(
                            (activity as MainActivityTabBar).tokenBalance
                        )
                    )
                } else {
                    // The retry dialog appears only while attached to a MainActivityTabBar;
                    // otherwise no dialog shows, but the state is still reset below.
                    if (activity != null && activity is MainActivityTabBar) {
                        (activity as MainActivityTabBar).showDialog(
                            TryAgainDialog.newInstance(
                                state.errorCode
                            )
                        )
                    }
                }
                // Resetting to OK stops the same error from raising a second dialog when observers
                // attach again after view reuse; postValue applies the change later on the main
                // thread.
                viewModel.uiState.postValue(UiState(UiState.ResultStatus.ResultCode.OK, ""))
            }
        }
    }

    /**
     * Passes the tournament both as an object and as its id.
     */
    override fun onTournamentClick(tournament: Tournament) {
        findNavController().navigateSafely(
            LuckyEventDirections.showTournament(tournament, tournament.id)
        )
    }

    override fun onEventCardClick(luckyEvent: LuckyEvent) {
        // The flag is set before navigating so the reload happens when the user comes back to this
        // tab.
        shouldReloadOnReturn = true
        findNavController().navigateSafely(
            LuckyEventDirections.showLuckyEvent(luckyEvent)
        )
    }

    /**
     * Hands the shared view model to the dialog together with the event.
     */
    override fun onLuckyEventButtonClick(luckyEvent: LuckyEvent) {
        (activity as MainActivityTabBar).showDialog(LuckyEventDialog.newInstance(luckyEvent, viewModel))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        userVisibleHint = false
        // Reuse the view inflated earlier
        if (rootView != null) {
            observeViewModel()
            return rootView
        }

        rootView = super.onCreateView(inflater, container, savedInstanceState)

        vb.viewModel = viewModel
        vb.handler = this
        // Feeds the activity's assets LiveData into the view model, which requires the activity to
        // be a MainActivityTabBar.
        viewModel.setEventsLiveData((activity as MainActivityTabBar).getAssetsLiveData())
        viewModel.setLifecycleOwner(viewLifecycleOwner)

        // This fragment fills both callback parameters, so it receives both tournament clicks and
        // lucky event clicks.
        viewModel.setCallbacks(this, this)

        setWidgets()

        observeViewModel()
        return rootView
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Data loads the first time the fragment becomes menu-visible; later visibility changes do
        // not reload.
        if (menuVisible && !hasSelectedTab) {
            hasSelectedTab = true;

            viewModel.reloadData()
        }
    }

    /**
     * Returns the same view model flag that drives action bar visibility.
     */
    fun isOnHomeTab():Boolean {
        return viewModel.getShowLuckyEvents()
    }

    fun selectTab(index: Int) {
        viewModel.onTabSelected(index)
    }

    fun scrollToTop() {
        // Scrolls to 300 dp below the top, converted to pixels for the device density, rather than
        // to offset zero.
        vb.scrollView.scrollTo(0, AppUtils.dpToPx(300, requireContext()))
    }

    override fun onInfoClick() {
        (activity as MainActivityTabBar).showDialog(LuckyEventInfoDialog.create())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Sets the parent HomeFragment directly on the instance, not through fragment arguments.
         */
        fun newInstance(homeFragment: HomeFragment): EventsFragment {
            return EventsFragment().apply {
                this.homeFragment = homeFragment
            }
        }
    }

    override fun isRefreshable(): Boolean {
        return true
    }

    override fun layoutId() = R.layout.fragment_events

    /**
     * Reloads through the view model; the results arrive through loadingLiveData, which refills
     * the list.
     */
    override fun reloadData() {
        viewModel.reloadData()
    }
}
