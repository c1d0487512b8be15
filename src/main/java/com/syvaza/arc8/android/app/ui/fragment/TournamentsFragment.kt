/*
 * Shows a pull-to-refresh list of tournaments and opens a tournament's detail screen when one is
 * tapped. TournamentsViewModel supplies the list as LiveData, and each emission replaces the
 * adapter's items. The fragment registers itself with the view model as the click callback. Each
 * view creation wires the binding, starts observing and triggers a refresh.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.navigation.AppNavDirections
import adapter.ViewType
import app.currency.adapter.BindingListAdapter
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import app.databinding.TournamentsBinding
import app.tournament.ui.TournamentViewType
import com.syvaza.arc8.android.app.R
import app.viewmodel.TournamentsViewModel
import com.syvaza.arc8.android.app.model.tournament.Tournament
import org.koin.androidx.viewmodel.ext.android.viewModel

class TournamentsFragment : BaseBindingFragment<TournamentsBinding>(), TournamentViewType.TournamentCallback {

    private val tournamentViewModel: Lazy<TournamentsViewModel> = viewModel()
    /**
     * Held by the fragment, so the same adapter instance is reused each time the view is created
     * again.
     */
    private val adapter = lazyNone { BindingListAdapter() }
    private inline fun getAdapter() = adapter.value

    private inline fun getTournamentViewModel(): TournamentsViewModel = tournamentViewModel.value

    private fun TournamentsBinding.observeTournaments() {
        getTournamentViewModel().tournaments.observe(viewLifecycleOwner, Observer {
            // The whole list is replaced on every emission, and the cast needs the emitted value
            // to be an ArrayList of ViewType.
            getAdapter().replaceItems(it as ArrayList<ViewType>)
            // Stops the spinner started by a pull-to-refresh as soon as new data arrives.
            swipeRefresh.setRefreshing(false)
        })
    }

    private fun TournamentsBinding.setupView() {
        actionBar.setup(activity, "")
        setupRecyclerView()
        swipeRefresh.setOnRefreshListener { getTournamentViewModel().refresh() }
    }

    private fun TournamentsBinding.setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = getAdapter()
    }

    override fun onTournamentClick(tournament: Tournament) {
        // Passes both the tournament object and its id to the detail destination.
        findNavController().navigateSafely(AppNavDirections.tournamentDetail(tournament, tournament.id))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        vb.viewModel = getTournamentViewModel()
        vb.fragment = this
        // Observation starts before refresh is called, so the result of that refresh reaches the
        // adapter.
        vb.observeTournaments()
        vb.setupView()
        // The fragment receives onTournamentClick through the view model.
        getTournamentViewModel().setClickListener(this)
        // Runs on every view creation, so returning to this screen loads the list again.
        getTournamentViewModel().refresh()
        return view
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter so the RecyclerView being destroyed is no longer
        // referenced through it.
        vb.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun layoutId(): Int = R.layout.fragment_tournaments
}
