/*
 * Base fragment for game screens that ties a GamePresenter to the MainActivityTabBar host.
 * bindViewModel stores the presenter and installs a back handler that decides per state whether to
 * leave. observeLiveData maps presenter events to leaving the screen, often followed by a dialog.
 * bindViewModel must run before observeLiveData because both use bvm, and the host activity must
 * be a MainActivityTabBar or the casts throw.
 */
package com.syvaza.arc8.android.app.base

import androidx.databinding.ViewDataBinding
import app.battle.ActionRecord
import app.dialog.ConfirmDialogFragment
import app.dialog.ExitDialog
import app.dialog.NoTimeToJoinDialog
import app.dialog.GameInfoDialog
import app.dialog.TournamentOverDialog
import app.dialog.SimpleDialog
import app.image.BackHandler
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import app.viewmodel.BattleSearchPresenter
import app.viewmodel.GamePresenter
import app.viewmodel.GamePresenter.ScreenState.*

abstract class BaseBindingFragment<L : ViewDataBinding> : BaseDataBindingFragment<L>() {
    // Set only by bindViewModel; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var bvm: GamePresenter
    // The back handler bindViewModel set, dropped at destroy if no other screen has replaced it.
    private var backHandler: BackHandler? = null

    private fun closeScreenOnGeoBlock() {
        closeScreen()
    }

    // The handler is cleared first so the installed one, which ignores back in several states, is
    // not set when the back press is made.
    protected fun closeScreen() {
        (activity as MainActivityTabBar).setBackHandler(null)
        activity?.onBackPressed()
    }

    override fun onDestroy() {
        // The safe cast is used because the activity may already be detached when the fragment is
        // destroyed.
        backHandler?.let { (activity as? MainActivityTabBar)?.clearBackHandler(it) }
        super.onDestroy()
    }

    // The dialog is shown after the back press, so it appears over the screen left behind. It is
    // skipped when the activity is null, whereas the other exit methods cast directly.
    fun exitOnGameFailure() {
        (activity as MainActivityTabBar).setBackHandler(null)
        activity?.onBackPressed()
        val cropDialog = ConfirmDialogFragment.create()
        activity?.also {
            (it as MainActivityTabBar).showDialog(cropDialog)
        }
    }

    private fun exitOnNoTimeToStart() {
        (activity as MainActivityTabBar).setBackHandler(null)
        activity?.onBackPressed()
        val cropDialog = SimpleDialog.create()
        (activity as MainActivityTabBar).showDialog(cropDialog)
    }

    private fun exitOnNoAttemptsLeft() {
        (activity as MainActivityTabBar).setBackHandler(null)
        activity?.onBackPressed()
        val cropDialog = ExitDialog.newInstance()
        (activity as MainActivityTabBar).showDialog(cropDialog)
    }

    private fun exitOnTournamentOver() {
        (activity as MainActivityTabBar).setBackHandler(null)
        activity?.onBackPressed()
        val cropDialog = TournamentOverDialog.create()
        (activity as MainActivityTabBar).showDialog(cropDialog)
    }

    private fun exitOnNoTimeToJoin() {
        (activity as MainActivityTabBar).setBackHandler(null)
        activity?.onBackPressed()
        val cropDialog = NoTimeToJoinDialog.newInstance()
        (activity as MainActivityTabBar).showDialog(cropDialog)
    }

    open fun observeLiveData() {
        // Any emission closes the screen, whatever value it carries.
        bvm.closeBattleEvent.observe(viewLifecycleOwner) {
            activity?.also {
                (it as MainActivityTabBar).setBackHandler(null)
                activity?.onBackPressed()
            }
        }
        bvm.state.observe(viewLifecycleOwner) {
            // For example, JOIN_BATTLE_FAILED leaves the screen and shows ConfirmDialogFragment.
            // States not listed, such as PAUSE, change nothing here.
            when (it) {
                DOWNLOADING_GAME_FAILED,
                LOADING_GAME_TO_WEB_VIEW_FAILED,
                JOIN_BATTLE_FAILED,
                START_GAME_FAILED -> exitOnGameFailure()
                NO_TOURNAMENT_ATTEMPTS_LEFT -> exitOnNoAttemptsLeft()
                NO_TIME_TO_JOIN_TOURNAMENT -> exitOnNoTimeToJoin()
                NO_TIME_TO_START_TOURNAMENT -> exitOnNoTimeToStart()
                GEO_BLOCKED -> closeScreenOnGeoBlock()
                TOURNAMENT_IS_OVER -> exitOnTournamentOver()
                GAMEPLAY_BATTLE -> bvm.resetTimer()
                else -> {}
            }
        }
        bvm.tutorialEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                val gameInfo = GameInfoDialog.create(bvm.session.game)
                (activity as MainActivityTabBar).showDialog(gameInfo)
                // Resetting to false keeps a repeat delivery of true, for example to a new view
                // lifecycle, from showing the dialog again. postValue applies the reset
                // asynchronously.
                bvm.tutorialEvent.postValue(false)
            }
        }
    }

    fun bindViewModel(vm: GamePresenter) {
        bvm = vm
        (activity as MainActivityTabBar).setBackHandler(object : BackHandler {
            override fun navigateBackIfNeeded() {
                // START_GAME, START_GAME_FAILED and PAUSE swallow the back press, and
                // GAMEPLAY_BATTLE pauses instead of leaving. Only states with no branch, including
                // a null state, actually navigate back.
                when (bvm.state.value) {
                    START_GAME -> {
                    }
                    START_GAME_FAILED -> {
                    }
                    GAMEPLAY_BATTLE -> {
                        bvm.pause(ActionRecord.userTrigger)
                    }
                    BEFORE_GAME -> {
                        // A single-player game in BEFORE_GAME ignores back, as does a presenter
                        // that is not a BattleSearchPresenter.
                        if (vm.session.game.multiplayer) {
                            if (vm is BattleSearchPresenter)
                                vm.checkPlayable()
                        }
                    }
                    PAUSE -> {

                    }
                    else -> {
                        activity?.also {
                            (it as MainActivityTabBar).setBackHandler(null)
                            activity?.onBackPressed()
                        }
                    }
                }
            }
        }.also { backHandler = it })
    }
}
