/*
 * Shows the result of one tournament entry. onCreateView passes the navigation arguments to the
 * TournamentViewModel, attaches observers, fills the fixed widgets and then starts loading. When
 * loading ends, the loading observer builds myData from the view model's rankings and the
 * arguments. With a fresh result it plays the ranking counter before revealing the scoreboard;
 * otherwise it shows the scoreboard at once. Stopping the screen without removing it flags it, so
 * its next start pops it off the back stack.
 */
package com.syvaza.arc8.android.app.ui.fragment

import adapter.ViewType
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import app.databinding.TournamentResultBinding
import app.dialog.ExitDialog
import app.image.AvatarUtils
import app.image.DateUtils
import app.image.RemoteMapper
import app.image.ViewAnimations
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.navigation.TournamentResultFragmentDirections
import app.navigation.TournamentResultFragmentArgs
import app.ui.dialog.ReportIssueDialog
import app.util.AppUtils
import app.viewmodel.TournamentViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.model.tournament.TournamentRanking
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.TournamentRankingView

class TournamentResultFragment : BaseDataBindingFragment<TournamentResultBinding>() {

    private var countDownTimer: CountDownTimer? = null

    /**
     * The view model comes lazily from Koin; the viewModel property near the end unwraps it on
     * first use.
     */
    private val viewModelLazy: Lazy<TournamentViewModel> = viewModel()

    private val navArgsLazy by navArgs<TournamentResultFragmentArgs>()

    private fun observeViewModel() {
        initObserver(viewModel)

        // Each emission replaces the whole adapter list. The cast treats every item as a ViewType
        // so the binding adapter can bind it.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            adapter.replaceItems(items as List<ViewType>)
        }

        // This runs on every loading change. The myData and score block runs only once loading has
        // ended, but the first-place and reward fields refresh on every emission, including while
        // loading.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            try {
                if (!isLoading) {
                    // Built from the authenticated ranking's user, the score and rank stored in
                    // the tournament argument at navigation time (-1 each when it has no
                    // authenticated user), and the new score and rank from tournamentResult.me.
                    myData = TournamentRankingView.MyData(
                        viewModel.authenticatedRanking!!.user,
                        navArgs.tournament.authenticatedUser?.score ?: -1,
                        navArgs.tournament.authenticatedUser?.rank ?: -1,
                        viewModel.tournamentResult.me.score,
                        viewModel.tournamentResult.me.rank
                    )
                    // With a fresh result, the ranking counter starts now, the title fades in
                    // after 2 s and the scoreboard replaces the counter after 5 s. Without one,
                    // the scoreboard and title appear immediately.
                    if (navArgs.tournamentResult != null) {
                        Handler()
                            .postDelayed(
                                {
                                    animateIn()
                                },
                                5000
                            )

                        Handler()
                            .postDelayed(
                                {
                                    ViewAnimations.fadeIn(vb.titleLayout, 1000)
                                },
                                2000
                            )

                        updateRankingView()
                    } else {
                        animateIn()
                        vb.titleLayout.visibility = View.VISIBLE
                    }

                    // For example, a score of 1200 against a best of 900 shows the new-best title;
                    // an equal score shows the plain score title.
                    vb.scoreTitle.text = if (myData.score > myData.bestScore) getString(R.string.new_best_score) else getString(R.string.score)
                    vb.scoreValue.text = AppUtils.formatThousands(myData.score)
                }

                // When there is no first-place ranking, the first-place fields keep their previous
                // text.
                if (viewModel.firstRanking != null) {
                    vb.firstPlaceName.text = viewModel.firstRanking!!.user.nickname
                    vb.firstPlaceScore.text = AppUtils.formatThousands(viewModel.firstRanking!!.score)
                }

                // Shows "-" when there is no authenticated ranking or it carries no reward.
                vb.reward.text =
                    if (viewModel.authenticatedRanking?.reward == null) "-" else viewModel.authenticatedRanking!!.reward!!.getValueWithCurrency()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Merges the players above the user with those below, so betterPlayers.size is the index where
     * the lower players begin. The end index drops the last two entries unless that would cut into
     * the upper players. For example, 3 above and 4 below give size 7 and to 5; 3 above and 1
     * below give to 2, which is below 3, so to becomes 4.
     */
    private fun updateRankingView() {
        val list = ArrayList<TournamentRanking>()
        list.addAll(viewModel.tournament.betterPlayers)
        list.addAll(viewModel.tournament.worsePlayers)

        var to = list.size - 2
        if (to < viewModel.tournament.betterPlayers.size) {
            to = list.size
        }

        vb.tournamentRakingView.populate(
            myData,
            list,
            2,
            2,
            to,
            viewModel.tournament.betterPlayers.size
        )

        vb.tournamentRakingView.playScoreAnimation()
    }

    private fun setupAdapter() {
        // Vertical scrolling is disabled on this list's layout manager, so the rows cannot be
        // scrolled within the list itself.
        vb.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        vb.recyclerView.adapter = adapter
    }

    private fun showStats() {
        // This can run from a callback posted with a delay, when the fragment may no longer be
        // attached; without a context it does nothing.
        if (context != null) {
            ViewAnimations.fadeInWithDelay(vb.tournamentStats, 500, 1000)

            // Skip if it is already shown.
            if (vb.starsView.visibility == View.VISIBLE) {
                return
            }

            vb.starsView.visibility = View.VISIBLE

            val blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_stars)
            vb.starsView.startAnimation(blinkAnimation)
        }
    }

    /**
     * Called either directly or 5 s after a fresh result arrives; it swaps the ranking counter for
     * the scoreboard and then reveals the stats.
     */
    private fun animateIn() {
        // fade in scoreboard
        ViewAnimations.fadeIn(vb.recyclerView, 1000)

        // fade out ranking score counter
        ViewAnimations.fadeOut(vb.tournamentRakingView, 1000)

        showStats()
    }

    private fun setWidgets() {
        // offset the top margin by the status bar height
        (vb.header.layoutParams as FrameLayout.LayoutParams).apply {
            val top = AppUtils.getStatusBarHeight(resources)
            val bottom = 0
            setMargins(0, top, 0, bottom)
        }.also {
            vb.header.layoutParams = it
        }

        AvatarUtils.loadRoundedImage(requireContext(), vb.gameImage, viewModel.tournament.game.image, 16)

        vb.gameName.text = viewModel.tournament.game.name
        setupAdapter()

        vb.reportButton.setOnClickListener {
            // The report covers this tournament's id at the result-screen place. Showing the sheet
            // requires the host activity to be MainActivityTabBar, or the cast throws.
            val issue = IssueToReport(
                IssueToReport.IssueType.OTHERS,
                null,
                viewModel.tournament.id,
                IssueToReport.getPlaceTournamentResult(),
                null
            )

            (this.activity as MainActivityTabBar).showSheet(
                ReportIssueDialog.newInstance(issue, this.viewModel.usersRepo)
            )
        }

        vb.backButton.setOnClickListener {
            this.activity?.onBackPressed()
        }

        vb.playAgainButton.setOnClickListener {
            // Before returning to the tournament screen, the tournament's authenticated user is
            // rebuilt from the latest ranking, so that screen sees the new score. The original
            // origin screen is passed along. With no entries left, the exit dialog is shown
            // instead.
            if (viewModel.tournament.numberOfEntriesLeft > 0) {
                viewModel.tournament.authenticatedUser = RemoteMapper.toTournamentUserFromRanking(viewModel.authenticatedRanking)
                viewModel.tournament.let { tournament ->
                    findNavController().navigateSafely(
                        TournamentResultFragmentDirections.actionToTournament(tournament, navArgs.originScreen)
                    )
                }
            } else {
                (this.activity as MainActivityTabBar).showDialog(ExitDialog.newInstance())
            }
        }

        // Set entries left TextView.
        viewModel.tournament.setEntriesLeftTextView(vb.entriesLeft, requireContext())

        // Exactly one of the two buttons is visible: back when no entries remain, play-again
        // otherwise.
        if (viewModel.tournament.numberOfEntriesLeft == 0) {
            vb.playAgainButton.visibility = View.GONE
            vb.backButton.visibility = View.VISIBLE
        } else {
            vb.playAgainButton.visibility = View.VISIBLE
            vb.backButton.visibility = View.GONE
        }

        vb.playAgainButton.setCurrency(navArgs.tournament.entryFee)

        if (!navArgs.tournament.entryFee.isFree()) {
            vb.playAgainButton.setCurrency(navArgs.tournament.entryFee)
        }

        // Countdown
        countDownTimer?.cancel()
        vb.timeLeft.text = DateUtils.formatTimeLeft(viewModel.tournament.endTimestamp)

        // Change score card size
        if (navArgs.tournamentResult != null) {
            // The card height is the screen height in dp minus 354, converted to pixels. For
            // example, an 800 dp screen gives a 446 dp card.
            val scoreViewHeight = AppUtils.getScreenHeightDp(requireContext()) - 354

            (vb.scoreCard.layoutParams as FrameLayout.LayoutParams).apply {
                height = AppUtils.dpToPx(scoreViewHeight, requireContext())
            }.also {
                vb.scoreCard.layoutParams = it
            }
        }

        (vb.recyclerView.layoutParams as FrameLayout.LayoutParams).also {
            vb.recyclerView.layoutParams = it
        }

        if (viewModel.tournamentResult.me.rank == 1) {
            vb.upperRankLayout.visibility = View.GONE
        }

        vb.myPosition.text =
            getString(
                R.string.tournament_result_position,
                AppUtils.formatLocalizedOrdinal(requireContext(), viewModel.tournamentResult.me.rank)
            )

        vb.myBestScore.text = AppUtils.formatThousands(viewModel.tournamentResult.me.bestScore)
        // Renders the nickname with the localized "me" label in parentheses, such as "player1
        // (me)".
        vb.myNickname.text = "${viewModel.tournamentResult.me.user.nickname} (${getString(R.string.me)})"
        vb.startTime.text = DateUtils.formatTimeHourMinute(navArgs.tournament.startTimestamp)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // vb is only available after the base class has inflated the layout here.
        // applyTournamentEntry must run before setWidgets, because setWidgets reads the view
        // model's tournament and tournamentResult. Observers are attached before loadData so that
        // the end of loading is seen.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)

        vb.setViewModel(viewModel)
        vb.setFragment(this)

        viewModel.applyTournamentEntry(
            navArgs.tournament,
            navArgs.tournamentResult
        )

        vb.setTournament(navArgs.tournament)

        observeViewModel()
        setWidgets()

        viewModel.loadData()

        return view
    }

    /** Set when this screen stops without being removed; its next start pops it. */
    private var stoppedInPlace = false

    override fun onStart() {
        super.onStart()
        if (stoppedInPlace) {
            activity?.onBackPressed()
        }
    }

    override fun onStop() {
        // Stopping while not being removed, for example when the app goes to the background, pops
        // this screen when it starts again, so the user does not return to a stale result. Popping
        // now would come after the activity saved its state.
        stoppedInPlace = !isRemoving()
        super.onStop()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tournament_result
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created once per fragment instance and reattached by setupAdapter to each new view.
     */
    private val adapter: BindingListAdapter by lazyNone { BindingListAdapter() }

    private val viewModel: TournamentViewModel
        get() = viewModelLazy.value

    private val navArgs: TournamentResultFragmentArgs
        get() = navArgsLazy

    /**
     * Assigned only when loading ends; the score title and updateRankingView read it after that
     * assignment. Reading it earlier throws.
     */
    lateinit var myData: TournamentRankingView.MyData
}
