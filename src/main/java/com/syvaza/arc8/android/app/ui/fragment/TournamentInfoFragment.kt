/*
 * Shows one tournament's details and rankings, loading it by the id in the navigation arguments.
 * On the first onCreateView the fragment starts the load, then observes two live data streams. The
 * tournament stream fills the header, timer and the user's rank, score and reward, and wires the
 * play and report buttons. The rankings stream refills the list and the leader row. Later
 * onCreateView calls return the kept root view, so loading and observing happen once per fragment
 * instance.
 */
package com.syvaza.arc8.android.app.ui.fragment

import adapter.ViewType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import app.databinding.TournamentInfoBinding
import app.image.DateUtils
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.navigation.TournamentInfoFragmentArgs
import app.navigation.TournamentInfoFragmentDirections
import app.tournament.ui.ShowFullLeaderboardViewType
import app.ui.dialog.ReportIssueDialog
import app.util.AppUtils
import app.viewmodel.TournamentRankingViewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.TimerView
import org.koin.androidx.viewmodel.ext.android.viewModel

class TournamentInfoFragment : BaseDataBindingFragment<TournamentInfoBinding>(), ShowFullLeaderboardViewType.ShowFullLeaderboardCallback {
    private val viewModel by viewModel<TournamentRankingViewModel>()

    private val adapter by lazyNone { BindingListAdapter() }

    private val args: TournamentInfoFragmentArgs by navArgs()

    private fun observeData() {
        super.initObserver(viewModel)
        viewModel.tournamentLiveData.observe(viewLifecycleOwner) {
            (activity as MainActivityTabBar).setActionBarGame(it.game)
            vb.tournament = it
            bindTournament(vb, it)
            vb.loadingView.visibility = View.GONE
            // Both button listeners are set again on every tournament emission, so each click uses
            // the latest emitted tournament rather than the one present when the view was built.
            vb.playTheMatchBtn.setOnClickListener { _ ->
                findNavController().navigateSafely(
                    TournamentInfoFragmentDirections.actions.showTournament(it, it.id)
                )
            }
            // Replaces the no-op listener installed in setupViews.
            vb.reportBtn.setOnClickListener { _ ->
                val dialog = ReportIssueDialog.newInstance(
                    IssueToReport(IssueToReport.IssueType.OTHERS, null, it.id, IssueToReport.getPlaceTournamentResult(), null),
                    viewModel.usersRepo
                )
                (activity as MainActivityTabBar).showReportDialog(dialog)
            }
        }
        viewModel.rankingsLiveData.observe(viewLifecycleOwner) {
            // Each emission replaces all adapter items rather than merging them.
            adapter.replaceItems(it as List<ViewType>)
            vb.userName.text = "${viewModel.authenticatedUser.nickname} (${getString(R.string.you)})"
            // When there is no leader ranking, the leader row keeps whatever text it already had.
            if (viewModel.leaderRanking != null) {
                vb.leaderName.text = viewModel.leaderRanking!!.user.nickname
                vb.leaderScore.text = AppUtils.formatThousands(viewModel.leaderRanking!!.score)
            }
        }
    }

    private fun bindTournament(vb: TournamentInfoBinding, tournament: Tournament) {
        vb.headerView.bindTournament(tournament, viewModel.authenticatedUser.photo)
        if (tournament.status == "active") {
            vb.activeIndicator.visibility = View.VISIBLE
        } else {
            vb.activeIndicator.visibility = View.GONE
        }
        // The timer is configured only in the visible branch; a tournament whose remaining time is
        // zero or negative just hides it.
        vb.endTimer.visibility = if (DateUtils.getRemainingMillis(tournament.endTimestamp) <= 0L) {
            View.GONE
        } else {
            vb.endTimer.setType(TimerView.TimerType.NIGHT010)
            vb.endTimer.setTime(tournament.endTimestamp)
            View.VISIBLE
        }
        // The leader row is visible by default and hidden in two cases: the ranking list is empty,
        // or the authenticated user is ranked 1. For example, a user at rank 1 would otherwise see
        // their own entry repeated as the leader.
        vb.leaderLayout.visibility = View.VISIBLE
        if (tournament.ranking.isNotEmpty()) {
            if (tournament.authenticatedUser != null) {
                if (tournament.authenticatedUser!!.rank == 1) {
                    vb.leaderLayout.visibility = View.GONE
                }
            }
        } else {
            vb.leaderLayout.visibility = View.GONE
        }
        // A user with no entry gets placeholder text in all three fields.
        if (tournament.authenticatedUser == null) {
            vb.userRank.text = "-"
            vb.userScore.text = "?"
            vb.userReward.text = "-"
        } else {
            // The rank and its localized ordinal suffix are joined before formatting, so rank 3 is
            // passed to the string resource as "3" followed by the suffix.
            vb.userRank.text = getString(
                R.string.you_ranked_at_rank,
                tournament.authenticatedUser!!.rank.toString() + AppUtils.getLocalizedOrdinalSuffix(
                    requireContext(), tournament.authenticatedUser!!.rank
                )
            )
            vb.userScore.text = AppUtils.formatThousands(tournament.authenticatedUser!!.score)
            vb.userReward.text = if (tournament.authenticatedUser!!.reward != null) tournament.authenticatedUser!!.reward!!.getValueWithCurrency() else "-"
        }
        vb.startTime.text = DateUtils.formatTimeHourMinute(tournament.startTimestamp)
        // The play button has three outcomes. With no entry yet, it shows the play-now text. With
        // entries left, meaning any nonzero count, it shows the entry fee. With exactly zero
        // entries left, it is hidden.
        vb.playTheMatchBtn.visibility = if (tournament.authenticatedUser == null) {
            vb.playTheMatchBtn.setText(requireContext().getString(R.string.text_play_now))
            View.VISIBLE
        } else if (tournament.numberOfEntriesLeft != 0) {
            vb.playTheMatchBtn.setCurrency(tournament.entryFee)
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setupViews(vb: TournamentInfoBinding) {
        vb.rankingList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        vb.rankingList.adapter = adapter

        vb.copyIdBtn.setOnClickListener {
            // Copies the uuid of the tournament bound by the observer and widens the id text to
            // two lines.
            vb.idText.setLines(2)
            AppUtils.copyToClipboard(requireContext(), vb.tournament!!.uuid, R.string.id)
        }

        vb.reportBtn.addPressScaleEffect()
        // Replaced once the tournament is loaded
        vb.reportBtn.setOnClickListener { }
        vb.playTheMatchBtn.addPressScaleEffect()
        // Registering as the view model's listener routes full-leaderboard clicks to
        // onShowFullLeaderboardClick.
        viewModel.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // On the reuse path, only the action bar game is restored, and only if the view model
        // already holds a tournament.
        return if (rootView != null) {
            if (viewModel.tournament != null) {
                (activity as MainActivityTabBar).setActionBarGame(viewModel.tournament!!.game)
            }
            rootView
        } else {
            // The binding is usable only after super.onCreateView, so the bindings, load,
            // observers and view setup must follow it.
            rootView = super.onCreateView(inflater, container, savedInstanceState)
            vb.viewModel = viewModel
            vb.fragment = this
            // The load is requested before observing, and live data delivers its latest value once
            // observation starts.
            viewModel.loadTournament(args.tournamentId)
            observeData()
            setupViews(vb)
            rootView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutId(): Int = R.layout.fragment_tournament_info

    /**
     * Navigates with the view model's current tournament, which must already be loaded when the
     * list shows this option.
     */
    override fun onShowFullLeaderboardClick() {
        findNavController().navigateSafely(
            TournamentInfoFragmentDirections.actions.showFullLeaderboard(
                viewModel.tournament!!
            )
        )
    }
}
