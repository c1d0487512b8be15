/*
 * Hosts the opponent search and gameplay screen. On creation it checks geo-blocking, starts a
 * search from the navigation arguments, and wires the searching, toolbar, dialog and web views to
 * the BattleSearchPresenter. From then on the presenter's LiveData drives the screen: screen state
 * hides the bars, user data fills the searching view, and a battle result or ban tears down the
 * web view and navigates to the matching result screen. The root view is kept across view
 * re-creation, so a returning fragment rebinds its existing child views instead of starting a new
 * search.
 */
package com.syvaza.arc8.android.app.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.ChangeBounds
import app.currency.adapter.TextListAdapter
import app.battle.ActionRecord
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import com.syvaza.arc8.android.app.model.battle.BattleResult
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.game.GameplayInterface
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView
import app.databinding.GameFragmentBinding
import app.dialog.CloseDialogFragment
import app.dialog.RetryDialog
import app.cache.RemotePrefs
import app.nav.util.navigateSafely
import app.navigation.BattleResultDirections
import app.navigation.GameFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.dialog.ReportIssueDialog
import app.image.AppPrefs
import app.image.RemoteMapper
import app.viewmodel.BattleSearchPresenter
import app.viewmodel.GamePresenter

class GameFragment : BaseBindingFragment<GameFragmentBinding>(),
  GameplayInterface, UsedWebView.Callback, GamePresenter.GameListener {

  private val navArgs by navArgs<GameFragmentArgs>()
  private val viewModel by viewModel<BattleSearchPresenter>()

  override fun layoutId(): Int = R.layout.fragment_game

  /**
   * There are two paths. If rootView already exists, only the child views are rebound to the new
   * viewLifecycleOwner. Otherwise the view is inflated, transitions are set, the search starts and
   * setupViews runs. Observers are registered on both paths because each view lifecycle needs its
   * own.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    (activity as MainActivityTabBar).let {
      // The cast throws if the host activity is not a MainActivityTabBar; a geo-blocked user is
      // sent back right away.
      if(it.checkGeoBlocked()) {
        activity?.onBackPressed()
      }
    }

    bindViewModel(viewModel)
    initObservers()

    // Bindings made with the previous viewLifecycleOwner stop when that lifecycle ends, so reused
    // views must be bound again here.
    if(rootView != null) {
      vb.battleDialogs.setBattleState(
        viewModel, viewModel.session,
        viewModel.state, viewLifecycleOwner, this
      )
      vb.toolbar.bind(viewModel, viewModel.session, viewModel.state, viewLifecycleOwner)
      vb.webView.setData(
        viewModel, viewModel.battleHolder, null, viewModel.session,
        viewModel.state, viewLifecycleOwner
      )
      return rootView
    }
    rootView = super.onCreateView(inflater, container, savedInstanceState)

    vb.viewModel = viewModel
    vb.fragment = this

    val transition = ChangeBounds().apply { duration = 750 }
    sharedElementEnterTransition = transition
    sharedElementReturnTransition = ChangeBounds().apply { duration = 750 }

    // Any exception from starting the search is printed and the screen is left through a back
    // press.
    try {
      viewModel.startSearch(navArgs.selectedGameContext, viewLifecycleOwner)
    } catch(e: Exception) {
      e.printStackTrace()
      activity?.onBackPressed()
    }

    viewModel.listener = this

    setupViews(vb)
    handleGeoBlocked()
    return rootView
  }

  private fun handleGeoBlocked() {
    // The remote flag defaults to false, so a missing key lets the game continue; when it is set,
    // the screen is left and a close dialog is shown.
    if(RemotePrefs.getBoolean(requireContext(), "am_geo_blocked", false)) {
      activity?.onBackPressed()
      (activity as MainActivityTabBar).showDialog(CloseDialogFragment.newInstance())
    }
  }

  /**
   * The session is finished before the superclass teardown, then the web view is pointed at a
   * blank page.
   */
  override fun onDestroy() {
    viewModel.finishSession()
    super.onDestroy()
    vb.webView.loadUrl("about:blank")
  }

  private fun initObservers() {
    initObserver(viewModel)

    super.observeLiveData()

    // SEARCHING_OPPONENT hides the action bar and START_GAME or INIT_GAME hides the toolbar; any
    // other state leaves both bars as they are.
    viewModel.state.observe(viewLifecycleOwner) { c ->
      if(c == GamePresenter.ScreenState.SEARCHING_OPPONENT) {
        (activity as MainActivityTabBar).setActionBarShown(false)
      }
      if(c == GamePresenter.ScreenState.START_GAME || c == GamePresenter.ScreenState.INIT_GAME) {
        (activity as MainActivityTabBar).setToolbarVisible(false)
      }
    }

    viewModel.usersRepo.userLiveData.observe(viewLifecycleOwner) {
      if(it != null) {
        vb.searchingOpponent.setUser(RemoteMapper.toUser(it))
        vb.searchingOpponent.setData(
          viewModel, viewModel.session,
          viewModel.state, viewLifecycleOwner, RemoteMapper.toUser(it)
        )
      }
    }

    // Every emission, including null, pauses, clears and destroys the web view and increments the
    // analytics counters before any navigation.
    viewModel.battleResultData.observe(viewLifecycleOwner) {
      vb.webView.onPause()
      vb.webView.clearCache()
      vb.webView.destroy()
      viewModel.analyticsProvider.incrementCounters(requireContext())
      it?.let { battleResultModel ->
        if(battleResultModel.battleResult.getStatus() == BattleResult.BattleResultStatus.WIN) {
          // A stored count of 4 becomes 5; a missing key reads as 0 and becomes 1.
          val wins = RemotePrefs.getIntWithDefault(requireContext(), "wins_counter", 0) + 1
          RemotePrefs.putInt(requireContext(), "wins_counter", wins)
        }
        // A win with neither a reward nor a piggy bank reward is shown as a technical win; a win
        // that has a reward goes to the normal result screen.
        if(battleResultModel.battleResult.getStatus() == BattleResult.BattleResultStatus.WIN &&
          battleResultModel.battleResult.me.reward == null &&
          battleResultModel.battleResult.me.piggyBankReward == null
        ) {
          findNavController().navigateSafely(
            BattleResultDirections.actions.showTechnicalWin(
              battleResultModel,
              viewModel.selectedGameContext ?: SelectedGameContext(
                battleResultModel.battle.game, 0, 3
              )
            )
          )
        } else {
          findNavController().navigateSafely(
            BattleResultDirections.actions.showResult(
              battleResultModel,
              viewModel.selectedGameContext ?: SelectedGameContext(
                battleResultModel.battle.game, 0, 3
              )
            )
          )
        }
        // The battle is reset only after a non-null result; the null branch leaves it untouched.
        viewModel.resetBattle()
      } ?: run {
        // A null result shows a technical loss, but only when a selected context exists; otherwise
        // nothing navigates.
        viewModel.selectedGameContext?.let { context ->
          findNavController().navigateSafely(
            BattleResultDirections.actions.showTechnicalLoss(context)
          )
        }
      }
    }

    // Only a true value leads to the disqualified screen for the current battle; false is ignored.
    viewModel.bannedData.observe(viewLifecycleOwner) { ended ->
      if(ended) {
        findNavController().navigateSafely(
          BattleResultDirections.actions.showDisqualified(viewModel.battleHolder.battle, null)
        )
        viewModel.resetBattle()
      }
    }
  }

  /**
   * This is assigned in setupMessageList, which runs only on the first creation path. Reading it
   * before then throws UninitializedPropertyAccessException.
   */
  private lateinit var messageAdapter: TextListAdapter

  private fun setupViews(vb: GameFragmentBinding) {
    vb.webView.init(requireContext(), this)

    setupMessageList(vb)

    vb.battleDialogs.setBattleState(
      viewModel, viewModel.session,
      viewModel.state, viewLifecycleOwner, this
    )
    vb.toolbar.bind(viewModel, viewModel.session, viewModel.state, viewLifecycleOwner)
    // The presenter receives the searching view's callback and the web view's gateway, so it can
    // drive both views directly.
    viewModel.apply {
      searchingCallback = vb.searchingOpponent.searchingCallback
      gameGateway = vb.webView.gameGateway
    }

    // Game data reaches the web view after 500 ms, and is skipped if the fragment's view is gone
    // by then.
    Handler().postDelayed({
      if(view != null) {
        vb.webView.setData(
          viewModel, viewModel.battleHolder, null, viewModel.session,
          viewModel.state, viewLifecycleOwner
        )
      }
    }, 500)

    viewModel.prefsProvider.getBoolean(AppPrefs.keyShowGameJsLog, false)
    // the message log list is always hidden
    vb.recyclerView.visibility = View.GONE
    // After 200 ms the energy animation flies to the toolbar's energy position, unless the
    // fragment is detached.
    Handler().postDelayed({
      if(activity != null) {
        (activity as MainActivityTabBar).animatedObjectsView.animateEnergyTo(vb.toolbar.getEnergyPosition())
      }
    }, 200)
  }

  private fun setupMessageList(vb: GameFragmentBinding) {
    messageAdapter = TextListAdapter(requireContext())

    vb.recyclerView.adapter = messageAdapter
    vb.recyclerView.setHasFixedSize(false)
    vb.recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply {
      orientation = RecyclerView.VERTICAL
    }
    // prevent from blinking on update
    (vb.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
  }

  override fun onPause() {
    super.onPause()
  }

  /**
   * Stopping the screen pauses the game, with the pause recorded as a system trigger.
   */
  override fun onStop() {
    super.onStop()
    viewModel.pause(ActionRecord.systemTrigger)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Shows a retry dialog bound to the presenter, only while the fragment is attached.
   */
  override fun onAction() {
    if(activity != null) {
      (activity as MainActivityTabBar).showDialog(RetryDialog.create(viewModel))
    }
  }

  /**
   * Messages may arrive off the main thread, so they are posted to the UI thread before being
   * appended.
   */
  override fun incomeMessage(message: String) {
    activity?.runOnUiThread {
      appendMessage(message)
    }
  }

  override fun reportIssue() {
    // The report is prefilled with type OTHERS, the current battle id (null when there is no
    // battle) and the gameplay place.
    val issueToReport = IssueToReport(
      IssueToReport.IssueType.OTHERS,
      viewModel.battleHolder.battle?.id,
      null,
      IssueToReport.getPlaceGameplay(),
      null
    )
    ReportIssueDialog.newInstance(issueToReport, viewModel.usersRepo).also {
      (activity as MainActivityTabBar).showSheet(it)
    }
  }

  companion object {
    @JvmStatic
    private fun GameFragment.appendMessage(message: String) {
      Log.d("GAME MESSAGE", message)
      messageAdapter.texts.add(message)
      messageAdapter.notifyDataSetChanged()
      vb.recyclerView.scrollToPosition(messageAdapter.texts.size - 1)
    }
  }
}
