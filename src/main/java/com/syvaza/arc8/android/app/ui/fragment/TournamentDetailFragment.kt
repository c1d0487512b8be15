/*
 * Shows one tournament's detail screen: prize pool, entry fee, time left, lock state, the user's
 * rank, a ranking list and a join or claim button. onCreateView starts observing the presenter and
 * either hands it the tournament from the navigation arguments or asks it to load one by id. The
 * layout is inflated and bound only on the first call; later calls return the cached rootView.
 * Each contentLiveData emission rebinds the header from viewModel.tournament and replaces the list
 * items, so the presenter's tournament is the state that binding and every click handler read. The
 * callback interfaces are routed to navigation actions, an external link, or dialogs and sheets
 * hosted by MainActivityTabBar.
 */
package com.syvaza.arc8.android.app.ui.fragment

import actions.CollectionActions
import actions.JoinActions
import app.currency.adapter.BindingListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.common.GBotNftParent
import com.syvaza.arc8.android.app.model.common.Nft
import com.syvaza.arc8.android.app.model.common.SmallPartner
import com.syvaza.arc8.android.app.model.currency.Currency
import com.syvaza.arc8.android.app.model.currency.Token
import com.syvaza.arc8.android.app.model.gbot.GBot
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.model.tournament.TournamentPrizePool
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import com.syvaza.arc8.android.app.ui.view.tournament.TournamentInfoDynamicPrizePoolView
import app.databinding.FragmentTournamentDetailBinding
import app.dialog.CoinsDialog
import app.dialog.GemsDialog
import app.dialog.GmeeCountDialog
import app.dialog.InfoDialog
import app.nav.util.lazyNone
import app.nav.util.logFragmentMessage
import app.nav.util.navigateSafely
import app.ui.collectibles.GBotsItem
import app.ui.collectibles.NftsItem
import app.ui.gamecards.PartnerItem
import adapter.ViewType
import app.image.AvatarUtils
import app.image.DateUtils
import helper.SourceProvider
import app.tournament.ui.ShowFullLeaderboardViewType
import app.navigation.TournamentDetailFragmentArgs
import app.navigation.TournamentFragmentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import sheet.NoInternetSheet
import sheet.VaultSheet
import state.UiState
import app.util.AppUtils
import app.viewmodel.TournamentDetailPresenter

class TournamentDetailFragment : BaseDataBindingFragment<FragmentTournamentDetailBinding>(),
    PartnerItem.PartnerCallback,
    ShowFullLeaderboardViewType.ShowFullLeaderboardCallback,
    TournamentInfoDynamicPrizePoolView.DetailsListener,
    GBotsItem.GBotCallback,
    NftsItem.NftCallback,
    CollectionActions.Listener,
    JoinActions.Listener {

    /**
     * Presenter supplied through Koin's viewModel delegate; it holds the current tournament, the
     * user's ranking and the assets used by joinTournament.
     */
    private val viewModel: TournamentDetailPresenter by viewModel()
    /**
     * The arguments carry either a full tournament object or only a tournamentId; onCreateView
     * branches on which one is present.
     */
    private val args: TournamentDetailFragmentArgs by navArgs()
    /**
     * The adapter is created once per fragment instance and survives view recreation; setupList
     * reattaches it to the RecyclerView on every bind.
     */
    private val adapter by lazyNone { BindingListAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_tournament_detail
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every onCreateView call, including calls that return the cached rootView, so the
        // observers are registered again each time.
        observeViewModel()

        val arg = args.tournament
        // With no tournament object the presenter must fetch it by id; otherwise the argument is
        // pushed straight into the presenter. Both paths run on every view creation.
        if (arg == null) {
            viewModel.loadTournamentById(args.tournamentId)
        } else viewModel.updateTournament(arg)

        // When a view already exists it is reused, and the callback, binding and data-binding
        // setup below is skipped.
        if (rootView != null) {
            return rootView
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        // The first callback slot is passed null and the other four receive this fragment.
        viewModel.setCallbacks(null, this, this, this, this)
        // A tournament argument lets the header render at once; without one the loading view stays
        // visible until contentLiveData emits.
        if (args.tournament != null) {
            vb.setTournament(args.tournament)
            vb.loadingView.visibility = View.GONE
            bindTournament(args.tournament!!, vb)
        } else {
            vb.loadingView.visibility = View.VISIBLE
        }
        vb.setViewModel(viewModel)
        vb.setFragment(this)
        return rootView
    }


    private fun observeViewModel() {
        initObserver(viewModel)

        // Each emission rebinds the whole header, swaps in the new rows with an unchecked cast to
        // List<ViewType>, and stops both the pull-to-refresh spinner and the progress bar.
        viewModel.contentLiveData.observe(viewLifecycleOwner, {
            bindTournament(viewModel.tournament, vb)
            adapter.replaceItems(it as List<ViewType>)
            vb.swipeRefresh.isRefreshing = false
            vb.progressBar.visibility = View.GONE
            vb.setTournament(viewModel.tournament)
            vb.loadingView.visibility = View.GONE

            // Authenticated users get a 348dp header. Nothing resets the height when this flag is
            // false, so an enlarged header stays enlarged.
            if (viewModel.userAuthenticated) {
                val params = vb.headerLayout.layoutParams as LinearLayout.LayoutParams
                params.height = AppUtils.dpToPx(348, requireContext())
                vb.headerLayout.layoutParams = params
            }
        })

        viewModel.uiState.observe(
            viewLifecycleOwner, {
                // Errors are only logged; no message is shown to the user here.
                if (it.code == UiState.ResultStatus.ResultCode.ERROR) {
                    logFragmentMessage(it.message)
                }
            }
        )

        viewModel.rankingLiveData.observe(viewLifecycleOwner, { ranking ->
            if (ranking != null) {
                vb.rankText.visibility = View.VISIBLE
                vb.rankText.text = AppUtils.formatOrdinal(ranking.rank)
            }
        })
    }

    /**
     * Prize pool, time left and entry fee come from the tournament parameter, while the lock
     * state, entries left and join button read viewModel.tournament.
     */
    private fun bindTournament(tournament: Tournament, vb: FragmentTournamentDetailBinding) {
        // A dynamic pool shows its own view and gets a top margin of -22dp, so the layout is
        // pulled up by that amount. A static pool shows the player count instead.
        if (tournament.tournamentPrizePool.type == TournamentPrizePool.PrizePoolType.DYNAMIC) {
            vb.dynamicPrizePool.bind(tournament, this)
            vb.dynamicPrizePool.visibility = View.VISIBLE
            vb.staticPrizePool.visibility = View.GONE
            val params = vb.prizePoolLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = AppUtils.dpToPx(-22, requireContext())
            vb.prizePoolLayout.layoutParams = params
        } else {
            vb.dynamicPrizePool.visibility = View.GONE
            vb.staticPrizePool.visibility = View.VISIBLE
            vb.playersView.setPlayersCount(tournament.playerCount)
        }

        vb.winnersCount.text = AppUtils.formatThousands(tournament.prizePoolWinners)
        vb.prizePoolCurrency.setCurrency(tournament.tournamentPrizePool.prizePool)
        vb.prizePoolValue.text = tournament.tournamentPrizePool.prizePool.getValue()
        vb.timeLeft.text = DateUtils.formatTimeLeft(tournament.endTimestamp)
        if (tournament.entryFee.isFree()) {
            //If tournament is free then hide icon
            vb.buyInIcon.visibility = View.GONE
            vb.buyInValue.text = getString(R.string.play_for_free)
            vb.buyInValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.syvazaPlayForFree))
        } else {
            AvatarUtils.loadAnyImage(context, vb.buyInIcon, tournament.entryIconRes)
            vb.buyInValue.text = tournament.entryFee.getValue()
            vb.buyInValue.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        // Reassigns the layout manager and adapter on every bind, not just the first.
        setupList()

        vb.swipeRefresh.setProgressViewOffset(false, 0, AppUtils.dpToPx(120, requireContext()))
        // The spinner started here is stopped by the contentLiveData observer once the refreshed
        // content arrives.
        vb.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // When entry is allowed, the join button is shown with the entry fee as its currency.
        // Otherwise the header is dimmed, an overlay covers it, and the unlock button replaces the
        // join button.
        if (viewModel.tournament.tournamentEntry.entryAllowed) {
            vb.lockOverlay.visibility = View.GONE
            vb.unlockButton.visibility = View.GONE
            vb.joinButton.visibility = View.VISIBLE
            vb.joinButton.setCurrency(viewModel.tournament.entryFee)

        } else {
            vb.headerLayout.alpha = 0.5f
            vb.lockOverlay.visibility = View.VISIBLE
            // Swallow clicks on the locked content
            vb.lockOverlay.setOnClickListener { }
            // Unlock message priority: a rarity requirement first, then a required collection by
            // name, then the generic locked text.
            if (viewModel.tournament.tournamentEntry.isRarityEntry()) {
                vb.unlocksMessage.setText(GBot.getRarityLabel(viewModel.tournament.tournamentEntry.gbotRarity) + " " + getString(R.string.exclusive_bot))
            } else if (viewModel.tournament.tournamentEntry.collection != null) {
                vb.unlocksMessage.setText(getString(R.string.tournament_only_for_bot, viewModel.tournament.tournamentEntry.getCollectionName()))
            } else {
                vb.unlocksMessage.setText(getString(R.string.text_locked))
            }
            vb.unlockButton.visibility = View.VISIBLE
            vb.joinButton.visibility = View.GONE
        }

        //check entries left
        vb.joinButton.applyState(ButtonView.STATE_NORMAL)
        // The count is shown only when fewer than 10 entries remain; for example 3 shows the
        // "left" text with 3. At 0 the button is disabled. The button is reset to normal first so
        // a previous disabled state does not carry over.
        if (viewModel.tournament.numberOfEntriesLeft < 10) {
            vb.entriesLeft.visibility = View.VISIBLE
            vb.entriesLeft.text = getString(R.string.tournament_left, viewModel.tournament.numberOfEntriesLeft)
            if (viewModel.tournament.numberOfEntriesLeft == 0) {
                vb.joinButton.applyState(ButtonView.STATE_DISABLED)
            }
        } else {
            vb.entriesLeft.visibility = View.GONE
        }

        vb.joinButton.setOnClickListener { joinTournament() }
        vb.unlockButton.setOnClickListener { openCollection() }

        // Once the end time has passed (remaining millis below zero), the button becomes a
        // claim-prize button with an empty currency. Its state is forced back to normal,
        // overriding the disabled state set for zero entries.
        if (DateUtils.getRemainingMillis(tournament.endTimestamp) < 0L) {
            vb.entriesLeft.visibility = View.GONE

            vb.joinButton.setButtonText(R.string.claim_prize)
            vb.joinButton.setCurrency(Currency(null, null))
            vb.joinButton.applyState(ButtonView.STATE_NORMAL)
        }
    }

    private fun setupList() {
        vb.rankingList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        vb.rankingList.adapter = adapter
    }


    /**
     * The non-null assertion relies on this callback coming from the dynamic prize pool view,
     * which is only bound when the pool type is DYNAMIC.
     */
    override fun onDetailsClick() {
        findNavController().navigateSafely(
            TournamentFragmentDirections.actionShowDynamicPrizePool(viewModel.tournament.tournamentPrizePool.dynamicPrizePool!!)
        )
    }

    /**
     * The detail screen receives a GBotNftParent with only the bot set; openNft below fills only
     * the nft slot.
     */
    override fun openGBot(gBot: GBot) {
        findNavController().navigateSafely(
            TournamentFragmentDirections.actionShowGBotDetail(GBotNftParent(gBot, null), null)
        )
    }

    override fun openNft(nft: Nft) {
        findNavController().navigateSafely(
            TournamentFragmentDirections.actionShowGBotDetail(GBotNftParent(null, nft), null)
        )
    }

    override fun openPartnerLink(partner: SmallPartner) {
        AppUtils.openUrlInCustomTab(requireContext(), partner.link)
    }

    /**
     * Does nothing while detached from an activity. A required collection opens the
     * unlock-exclusive screen; otherwise the vault sheet is shown.
     */
    override fun openCollection() {
        if (activity != null) {
            if (viewModel.tournament.tournamentEntry.collection != null) {
                findNavController().navigateSafely(
                    TournamentFragmentDirections.actionShowUnlockExclusive(
                        viewModel.tournament.tournamentEntry.collection!!
                    )
                )
            } else {
                (activity as MainActivityTabBar).showSheet(VaultSheet.newInstance())
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: no entries left, no game release (both
     * silent), no network (sheet), full capacity, then balance.
     */
    override fun joinTournament() {
        if (viewModel.tournament.numberOfEntriesLeft == 0) {
            return
        }

        if (viewModel.tournament.game.release == null) {
            return
        }

        if (!AppUtils.isNetworkConnected(requireContext())) {
            (activity as MainActivityTabBar).showSheet(NoInternetSheet.newInstance())
            return
        }

        // Proceeds when there is no cap, the cap differs from the player count, or the user
        // already has a ranking. For example, a cap of 100 with 100 players and no ranking shows
        // InfoDialog, while the same numbers with a ranking continue.
        if ((viewModel.tournament.maxAllowedUsers == null
                    || viewModel.tournament.maxAllowedUsers != viewModel.tournament.playerCount) || viewModel.userRanking != null
        ) {
            // If assets have not loaded yet, the balance check is skipped and navigation goes
            // ahead.
            if (viewModel.usersRepo.assetsLiveData.value != null) {
                //Check the user's balance for the entry fee
                if (!viewModel.tournament.entryFee.haveEnough(viewModel.usersRepo.assetsLiveData.value!!)) {
                    //Check which currency is missing
                    when (viewModel.tournament.entryFee.virtualTokenType) {
                        // A shortfall in coins, gems or GMEE opens that currency's dialog with the
                        // user's current amount. Any other token type is passed to claimCurrency.
                        // Every branch returns before navigation.
                        Token.TokenType.COIN -> {
                            (activity as MainActivityTabBar).showDialog(CoinsDialog.create(viewModel.usersRepo.assetsLiveData.value!!.coins))
                            return
                        }
                        Token.TokenType.GEM -> {
                            (activity as MainActivityTabBar).showDialog(GemsDialog.create(viewModel.usersRepo.assetsLiveData.value!!.gems, false, null))
                            return
                        }
                        Token.TokenType.GMEE -> {
                            (activity as MainActivityTabBar).showDialog(GmeeCountDialog.newInstance(viewModel.usersRepo.assetsLiveData.value!!.getToken(Token.getGmeeTicker())))
                            return
                        }
                        else -> {
                            (activity as MainActivityTabBar).claimCurrency(viewModel.tournament.entryFee)
                            return
                        }
                    }
                }
            }
            // Reached only when the capacity and balance checks pass; opens the tournament screen
            // with the default source.
            findNavController().navigateSafely(
                TournamentFragmentDirections.actionShowTournament(
                    viewModel.tournament,
                    SourceProvider.defaultSource()
                )
            )
            return
        }
        (activity as MainActivityTabBar).showDialog(InfoDialog.newInstance())
    }


    /**
     * Pull-to-refresh and this base-class reload both go through viewModel.refresh.
     */
    override fun reloadData() {
        viewModel.refresh()
    }

    override fun isRefreshable(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes the whole tournament, not just its id, to the full leaderboard screen.
     */
    override fun onShowFullLeaderboardClick() {
        findNavController().navigateSafely(
            TournamentFragmentDirections.actionShowFullLeaderboard(viewModel.tournament)
        )
    }
}
