/*
 * Shows the detail screen for one partner promotion received through navigation arguments, filling
 * fixed header views from the promotion itself and two lists from PartnerHomeViewModel.
 * onCreateView hands the promotion to the view model, binds the header, starts observing,
 * registers this fragment as the click callback and then asks the view model to load. Whenever
 * loading reports false, the observer rebuilds both lists. A pull-to-refresh rebinds the header
 * and loads again. Item clicks either navigate to tournament or event screens, open a game through
 * the hosting activity, or show an info dialog.
 */
package com.syvaza.arc8.android.app.ui.fragment

import adapter.ViewType
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.currency.adapter.BindingListAdapter
import app.dialog.LuckyEventInfoDialog
import app.databinding.PartnerPromotionDetailBinding
import app.image.DateUtils
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.nav.util.navigateSafely
import app.navigation.LuckyEventDirections
import app.navigation.PartnerPromotionDetailFragmentArgs
import app.tournament.ui.TournamentViewType
import app.util.AppUtils
import app.viewmodel.PartnerHomeViewModel
import com.syvaza.android.remote.model.common.RemoteEvent
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseDataBindingFragment
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.lucky_event.LuckyEvent
import com.syvaza.arc8.android.app.model.tournament.Tournament
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.lucky_event.LuckyEventView
import app.ui.gamecards.GameClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnerPromotionDetailFragment :
  BaseDataBindingFragment<PartnerPromotionDetailBinding>(),
  LuckyEventView.LuckyEventListener, TournamentViewType.TournamentCallback,
  GameClickListener {

  private val args: PartnerPromotionDetailFragmentArgs by navArgs()

  private val viewModel: PartnerHomeViewModel by viewModel()

  /**
   * Both adapters are created on first use; setupRecyclerViews attaches primaryAdapter to
   * vb.secondaryList and secondaryAdapter to vb.promotionList.
   */
  private val primaryAdapter by lazyNone { BindingListAdapter() }
  private val secondaryAdapter by lazyNone { BindingListAdapter() }



  override fun layoutId(): Int =
    R.layout.fragment_partner_promotion_detail

  override fun isRefreshable() = true

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // This runs first because every later step in this method reads vb.
    rootView = super.onCreateView(inflater, container, savedInstanceState)

    // The promotion is stored in the view model before any binding, since bindPartnerDetails and
    // the layout's data binding both read viewModel.partnerPromotion.
    viewModel.partnerPromotion = args.partnerPromotion

    vb.vm = viewModel
    vb.fragment = this
    vb.partner = viewModel.partnerPromotion

    // setupRefresh also attaches both adapters, so the lists have adapters before the observer can
    // fill them.
    setupRefresh(vb)
    bindPartnerDetails()
    observeViewModel()

    // Callbacks are registered before loadHomeData is called.
    viewModel.setCallbacks(
      this as LuckyEventView.LuckyEventListener,
      this as TournamentViewType.TournamentCallback,
      this
    )
    viewModel.loadHomeData()
    return rootView
  }

  private fun observeViewModel(){
    super.initObserver(viewModel)
    // Only false emissions do work; each one replaces the whole content of the adapters rather
    // than appending.
    viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
      if (!isLoading) {
        @Suppress("UNCHECKED_CAST")
        primaryAdapter.replaceItems(viewModel.buildItems(requireContext()) as List<ViewType>)

        // promotionList is shown only when collectScoresWithGames returns something. Otherwise it
        // is hidden and secondaryAdapter keeps whatever items it had before.
        if (viewModel.collectScoresWithGames().isNotEmpty()) {
          vb.promotionList.visibility = View.VISIBLE
          @Suppress("UNCHECKED_CAST")
          secondaryAdapter.replaceItems(viewModel.buildScoreItems() as List<ViewType>)
        } else {
          vb.promotionList.visibility = View.GONE
        }

        vb.refreshLayout.isRefreshing = false
      }
    }
  }

  private fun setupRecyclerViews() {
    vb.secondaryList.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    vb.secondaryList.setHasFixedSize(true)
    vb.secondaryList.adapter = primaryAdapter

    vb.promotionList.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    vb.promotionList.setHasFixedSize(true)
    vb.promotionList.adapter = secondaryAdapter

  }

  private fun bindPartnerDetails() {
    // refreshDetails calls this before loading, so the pull-to-refresh spinner is cleared at once,
    // not when the load ends.
    vb.refreshLayout.isRefreshing = false
    vb.progressView.updateProgress(
      viewModel.partnerPromotion.startTimestamp,
      viewModel.partnerPromotion.endTimestamp
    )

    // A free prize pool hides its view entirely instead of showing an empty pool.
    if (viewModel.partnerPromotion.prizePool.isFree()) {
      vb.prizePoolView.visibility = View.GONE
    } else {
      vb.prizePoolView.visibility = View.VISIBLE
      vb.prizePoolView.setData(viewModel.partnerPromotion.prizePool)
    }

    vb.partnerView.setData(viewModel.partnerPromotion.partner)
    vb.partnerView.addPressScaleEffect()
    vb.partnerView.setOnClickListener { v ->
      AppUtils.openUrlInCustomTab(requireContext(), viewModel.partnerPromotion.partner.link)
    }

    // The promotion counts as running when the start time has passed and the end time has not. For
    // example, remaining millis of -5000 for the start and 60000 for the end show the progress
    // bar. Before the start or after the end, startDescription decides instead: if it is empty the
    // progress bar shows; otherwise the text replaces it.
    if (DateUtils.getRemainingMillis(viewModel.partnerPromotion.startTimestamp) < 0 &&
      DateUtils.getRemainingMillis(viewModel.partnerPromotion.endTimestamp) > 0) {
      // promotion is currently running
      vb.progressView.visibility = View.VISIBLE
    } else {
      if (TextUtils.isEmpty(viewModel.partnerPromotion.startDescription)) {
        vb.descriptionText.visibility = View.GONE
        vb.progressView.visibility = View.VISIBLE
      } else {
        vb.descriptionText.visibility = View.VISIBLE
        vb.descriptionText.text = viewModel.partnerPromotion.startDescription
        vb.progressView.visibility = View.GONE
      }
    }

    // A single description field controls both the status label and the title, so they are always
    // shown or hidden together.
    if (TextUtils.isEmpty(viewModel.partnerPromotion.description)) {
      vb.statusText.visibility = View.GONE
      vb.titleText.visibility = View.GONE
    } else {
      vb.statusText.visibility = View.VISIBLE
      vb.titleText.visibility = View.VISIBLE
      vb.titleText.text = viewModel.partnerPromotion.description ?: ""
    }

    // The button stays hidden when link is null or empty. Each rebind sets a new click listener,
    // which replaces the previous one.
    if (TextUtils.isEmpty(viewModel.partnerPromotion.link)) {
      vb.projectWebsiteBtn.visibility = View.GONE
    } else {
      vb.projectWebsiteBtn.visibility = View.VISIBLE
      vb.projectWebsiteBtn.addPressScaleEffect()
      vb.projectWebsiteBtn.setOnClickListener { v ->
        AppUtils.openUrlInCustomTab(requireContext(), viewModel.partnerPromotion.link ?: "")
      }
    }
  }

  private fun setupRefresh(vb: PartnerPromotionDetailBinding) {
    setupRecyclerViews()
    // Moves the refresh spinner's resting position 120dp down from the top, without scaling it.
    vb.refreshLayout.setProgressViewOffset(
      false,
      0,
      AppUtils.dpToPx(120, requireContext())
    )
    vb.refreshLayout.setOnRefreshListener { refreshDetails() }
  }

  /**
   * Only rebinds the header from the stored promotion; unlike refreshDetails, it does not call
   * loadHomeData.
   */
  override fun reloadData() {
    bindPartnerDetails()
  }

  private fun refreshDetails() {
    bindPartnerDetails()
    viewModel.loadHomeData()
  }

  /**
   * Passes the whole tournament and also its id as a separate argument.
   */
  override fun onTournamentClick(tournament: Tournament) {
    findNavController().navigateSafely(
      LuckyEventDirections.showTournament(
        tournament,
        tournamentId = tournament.id
      )
    )
  }

  override fun onEventCardClick(luckyEvent: LuckyEvent) {
    findNavController().navigateSafely(LuckyEventDirections.showLuckyEvent(luckyEvent))
  }

  /**
   * Goes to the same destination as onEventCardClick.
   */
  override fun onLuckyEventButtonClick(luckyEvent: LuckyEvent) {
    findNavController().navigateSafely(LuckyEventDirections.showLuckyEvent(luckyEvent))
  }

  /**
   * The cast throws ClassCastException if the host activity is not a MainActivityTabBar; the same
   * holds in onGameClick.
   */
  override fun onInfoClick() {
    (activity as MainActivityTabBar).showDialog(LuckyEventInfoDialog.create())
  }

  override fun onGameClick(
    model: Game,
    section: RemoteEvent.Companion.GameSectionType,
  ) {
    val target = activity as MainActivityTabBar
    target.openGame(model.id)
  }

  override fun onDestroyView() {
    super.onDestroyView()

  }
}
