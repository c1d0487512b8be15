/*
 * Runs a tournament game screen. It takes the tournament from navigation args and a
 * TournamentPresenter from Koin, then ties the web view, toolbar, dialogs and loading views to the
 * presenter's session and state. It reacts to presenter LiveData by navigating to a result or
 * disqualified screen. The lifecycle drives the session: onCreateView binds the tournament once
 * per cached root view, onStop pauses the game, and onDestroy finishes the session.
 */
package com.syvaza.arc8.android.app.ui.fragment

import app.currency.adapter.TextListAdapter
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.battle.ActionRecord
import com.syvaza.android.remote.model.user.RemoteUser
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.base.BaseBindingFragment
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.game.GameplayInterface
import com.syvaza.arc8.android.app.ui.view.game.TournamentLoadingView
import com.syvaza.arc8.android.app.ui.view.game.UsedWebView
import config.AppConfig
import app.image.AppPrefs
import app.image.RemoteMapper
import app.databinding.TournamentFragmentBinding
import app.dialog.CloseDialogFragment
import app.nav.util.navigateSafely
import app.nav.util.navigateSafelyWithOptions
import app.navigation.TournamentFragmentArgs
import app.navigation.TournamentDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.cache.RemotePrefs
import app.ui.dialog.ReportIssueDialog
import app.viewmodel.TournamentPresenter

/**
 * The web view gets this fragment as its callback in setupViews, and incomeMessage and reportIssue
 * come from the implemented interfaces.
 */
class TournamentFragment : BaseBindingFragment<TournamentFragmentBinding>(),
  GameplayInterface, UsedWebView.Callback {

  private val viewModel: TournamentPresenter by viewModel()
  private val args by navArgs<TournamentFragmentArgs>()

  /**
   * Assigned only in setupRecyclerView, which runs in the first-view block of onCreateView, so
   * incomeMessage must not arrive before then.
   */
  private lateinit var adapter: TextListAdapter

  override fun layoutId() = 2131558652

  /**
   * Change animations are off so the full refresh after each message does not cross-fade every
   * row; the cast assumes the list keeps a SimpleItemAnimator.
   */
  private fun setupRecyclerView(vb: TournamentFragmentBinding) {
    adapter = TextListAdapter(requireContext())
    vb.mList.adapter = adapter
    vb.mList.setHasFixedSize(false)
    vb.mList.layoutManager = LinearLayoutManager(requireContext()).apply {
      orientation = RecyclerView.VERTICAL
    }
    (vb.mList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
  }

  /**
   * The append, refresh and scroll are posted to the UI thread, so the caller may be on any
   * thread, and a message is dropped if no activity is attached; with three messages the list
   * scrolls to position 2.
   */
  override fun incomeMessage(message: String) {
    activity?.runOnUiThread {
      adapter.texts.add(message)
      adapter.notifyDataSetChanged()
      vb.mList.scrollToPosition(adapter.texts.size - 1)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Going back here does not stop the rest of onCreateView, so binding and observers still run.
    if ((activity as MainActivityTabBar).showOfflineIfNeeded()) {
      activity?.onBackPressed()
    }

    bindViewModel(viewModel)
    observeLiveData()
    // The root view is cached, so the tournament binding and view setup in this block run only
    // when no view exists yet, while bindViewModel and observeLiveData above run on every call.
    return rootView ?: super.onCreateView(inflater, container, savedInstanceState).also {
      rootView = it
      vb.presenter = viewModel
      vb.fragment = this
      viewModel.bindTournament(args.tournament, viewLifecycleOwner)
      setupViews(vb)
      // A remote geo-block flag leaves the screen and shows a closing dialog.
      if (RemotePrefs.getBoolean(requireContext(), "am_geo_blocked", false)) {
        activity?.onBackPressed()
        (activity as MainActivityTabBar).showDialog(CloseDialogFragment.newInstance())
      }
    }
  }

  /**
   * The session ends only when the fragment is destroyed, so it lives on across view recreation
   * together with the cached root view.
   */
  override fun onDestroy() {
    viewModel.finishSession()
    super.onDestroy()
  }

  override fun onStop() {
    super.onStop()
    // Each stop pauses the game as a system pause; resuming is left to the presenter.
    viewModel.pause(ActionRecord.systemTrigger)
  }

  /**
   * Observers use viewLifecycleOwner, so each new view lifecycle gets its own subscriptions and
   * old ones end with their view.
   */
  override fun observeLiveData() {
    super.initObserver(viewModel)
    super.observeLiveData()
    viewModel.apply {

      usersRepo.userLiveData.observe(this@TournamentFragment.viewLifecycleOwner) { user: RemoteUser ->
        requireView().findViewById<TournamentLoadingView>(R.id.tournamentLoadingView)
          .setUser(RemoteMapper.toUser(user))
      }

      // Null results are skipped; otherwise counters are bumped and the origin screen picks the
      // target. The local screen goes to showResultActivities, the survey bonus screen does the
      // same but pops the stack back to home while keeping home, and any other origin goes to
      // showResult.
      resultLiveData.observe(this@TournamentFragment.viewLifecycleOwner) { result ->
        result ?: return@observe

        analyticsProvider.incrementCounters(requireContext())

        when (args.originScreen) {
          AppConfig.localScreen() -> {
            findNavController().navigateSafely(
              TournamentDirections.showResultActivities(
                RemoteMapper.toTournamentResult(result), viewModel.tournament, args.originScreen
              )
            )
          }
          AppConfig.surveyBonusScreen() -> {
            findNavController().navigateSafelyWithOptions(
              TournamentDirections.showResultActivities(
                RemoteMapper.toTournamentResult(result), viewModel.tournament, args.originScreen
              ), NavOptions.Builder().setPopUpTo(R.id.home, false).build()
            )
          }
          else -> {
            findNavController().navigateSafely(
              TournamentDirections.showResult(
                RemoteMapper.toTournamentResult(result), viewModel.tournament, args.originScreen
              )
            )
          }
        }
      }

      bannedLiveData.observe(this@TournamentFragment.viewLifecycleOwner) { ready ->
        if (ready) {
          findNavController().navigateSafely(
            TournamentDirections.showDisqualified(
              null, tournament
            )
          )
          // Resetting the flag keeps a re-registered observer, which receives the latest value,
          // from navigating to the disqualified screen twice.
          bannedLiveData.value = false
        }
      }
    }
  }

  /**
   * The report is filed as OTHERS against the current tournament id and the gameplay place, then
   * shown as a sheet through the host activity.
   */
  override fun reportIssue() {
    val issue = IssueToReport(
      IssueToReport.IssueType.OTHERS, null, viewModel.tournament.id,
      IssueToReport.getPlaceGameplay(), null
    )
    val bottomSheet =
      ReportIssueDialog.newInstance(
        issue,
        viewModel.usersRepo
      )
    (activity as MainActivityTabBar).showSheet(bottomSheet)
  }

  private fun setupViews(vb: TournamentFragmentBinding) {
    with(vb) {
      // The web view is set up first, so its gameGateway can be handed to the presenter below.
      mWebView.init(requireContext(), this@TournamentFragment)
      setupRecyclerView(this)
      mDialogsView.apply {
        setBattleState(
          viewModel, viewModel.session, viewModel.state, viewLifecycleOwner,
          this@TournamentFragment
        )
      }
      mToolbar.apply { bind(viewModel, viewModel.session, viewModel.state, viewLifecycleOwner) }
      mLoadingView.apply {
        setBattleState(
          viewModel, viewModel.tournament, viewModel.state, viewLifecycleOwner
        )
      }

      viewModel.gameGateway = vb.mWebView.gameGateway
      // Pass the game data to the web view after a short delay, only while the view still exists
      Handler().postDelayed({
        view?.let {
          vb.mWebView.setData(
            viewModel, null, viewModel.tournament,
            viewModel.session, viewModel.state, viewLifecycleOwner
          )
        }
      }, 500)

      viewModel.prefsProvider.getBoolean(AppPrefs.keyShowGameJsLog, false)
      // The message list stays hidden, so texts from incomeMessage collect in the adapter without
      // being seen.
      mList.visibility = View.GONE
    }
  }
}
