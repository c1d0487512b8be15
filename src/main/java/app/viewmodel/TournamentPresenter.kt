/*
 * Runs one tournament round from binding to score submission and reports each outcome through
 * LiveData and screen states. bindTournament stores the tournament, view lifecycle owner, sound
 * flag and analytics metadata, so it must run before any other call. gameInit joins the
 * tournament, and only when the view is resumed. A successful join seeds the game and asks the
 * gateway to initialise it. gameReady starts the tournament and keeps the returned join hash as
 * sessionToken. saveScore uses that token to pick which pending scores go into adController before
 * submitTournamentScore sends them, and the continuable flag stops a second submission.
 */
package app.viewmodel

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.cache.CacheFiles
import app.coroutines.CoroutinesManager
import app.dialog.RetryDialog
import app.image.AppPrefs
import app.image.AppsFlyerEvents
import app.image.RemoteMapper
import app.items.ScoreLog
import app.repository.GameCacheViewModel
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.util.AppUtils
import app.util.ScreenTracker
import app.viewmodel.GamePresenter.ScreenState
import com.syvaza.android.remote.model.battle.AnalyticsMetadata
import com.syvaza.android.remote.model.game.RemoteGameScore
import com.syvaza.android.remote.model.tournament.RemoteTournamentResult
import com.syvaza.android.remote.response.battle.SaveBattleScoreResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.tournament.Tournament
import kotlinx.coroutines.launch
import remote.api.ApiResult

class TournamentPresenter(
    gamesRepo: GameCacheViewModel,
    private val tournamentsRepo: TournamentRepository,
    val usersRepo: UserRepository,
    coroutinesManager: CoroutinesManager,
    prefsProvider: AppPrefs,
    val analyticsProvider: ScreenTracker
) : GamePresenter(gamesRepo, coroutinesManager, prefsProvider), RetryDialog.RetryListener {

    /**
     * Set to true only when the score response marks the user's ban status true, and no result is
     * posted in that case.
     */
    val bannedLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<RemoteTournamentResult?>()
    /**
     * Both lateinit values are assigned in bindTournament, so calling gameInit, gameReady or a
     * submit before it throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsMetadata: AnalyticsMetadata
    lateinit var tournament: Tournament

    /**
     * Needs adController, which saveScore builds, and returns silently while it is null. After a
     * success, a ban or a tournament-over response, continuable stays true and later calls return
     * early.
     */
    private suspend fun submitTournamentScore() {
        if (adController == null) return
        // When offline, the listener takes over and continuable stays unset, so a later retry
        // can still submit.
        if (!AppUtils.isNetworkConnected(App.appContext)) {
            listener?.onAction()
            return
        }
        // continuable is set before the network call, so a second call made while this one is
        // pending returns here.
        if (continuable) return
        continuable = true

        // Sends the session id, or an empty string when there is none, with the MD5 of the game
        // script cached for this game's release number. The `!!` on release throws if the game has
        // no release.
        val tournamentScoreResponse = tournamentsRepo.saveTournamentScore(
            tournament.id, adController!!.scoresArray, adController!!.pausesArray, session.sessionId ?: "", CacheFiles.md5OfFile(gamesRepo.getGameScriptPath(App.appContext, session.game.id.toString(), session.game.release!!.number))
        )

        // A banned cheater gets no result
        val response = tournamentScoreResponse.data
        if (response?.user?.cheater?.banStatus == true) {
                    bannedLiveData.postValue(true)
            return
        }

        // A SUCCESS status with a null result still falls through to the code check and then to
        // the error branch.
        if (tournamentScoreResponse.status == ApiResult.Status.SUCCESS && (response?.result != null)) {
            recordScoreCounter(response.result!!.tournamentResult.me.score)
            AppsFlyerEvents.trackTournamentPlayed(App.appContext)
            resultLiveData.postValue(response.result!!.tournamentResult)
        } else if (tournamentScoreResponse.code == 1074) {
            postState(ScreenState.TOURNAMENT_IS_OVER)
        } else {
            // Only this generic error clears the guard, so onRetry can submit the same scores
            // again.
            continuable = false
            postState(ScreenState.ERROR)
        }
    }

    /**
     * On full success the join hash becomes sessionToken. saveScore refuses to run while that
     * token is empty and filters pending scores by it.
     */
    private suspend fun startTournamentGame() {
        val tournamentStartResult = tournamentsRepo.startTournament(tournament.id, analyticsMetadata.toJson())
        if (tournamentStartResult.status == ApiResult.Status.SUCCESS && tournamentStartResult.data != null &&
            tournamentStartResult.data.result != null) {
            sessionToken = tournamentStartResult.data.result!!.joinHash
            gameGateway.startGame()
            postState(ScreenState.BEFORE_GAME)
        } else {
            postState(ScreenState.START_GAME_FAILED)
        }
    }

    override fun gameInit(index: Int) {
        selectedIndex = index
        // bindTournament resets scoreSent to false; it becomes true once the game is being
        // initialised.
        scoreSent = true
        joinTournamentIfResumed()
        // liveState holds the muted flag, posted as the inverse of the sound preference, so
        // negating it gives sound on.
        gameGateway.setSoundEnabled(!session.liveState.value!!)
    }

    override fun gameReady() {
        super.gameReady()
        coroutinesManager.mainScope.launch {
            startTournamentGame()
        }
    }

    /**
     * If the view is not yet resumed, nothing happens and nothing is retried here.
     */
    fun joinTournamentIfResumed() {
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            coroutinesManager.mainScope.launch {
                val result = tournamentsRepo.joinTournament(tournament.id)
                if (result.status == ApiResult.Status.SUCCESS && !result.data!!.hasError()) {
                    tournament.gameMetadata.seed = result.data!!.result!!.seed
                    // gameAlreadyPlayed is read before the first-open flag is marked done.
                    // Reversing these two lines would make it true on every join.
                    tournament.game.metadata.gameAlreadyPlayed = !prefsProvider.isGameFirstOpen(tournament.game.id)
                    prefsProvider.setGameFirstOpenDone(tournament.game.id)
                    gameGateway.initGame(selectedIndex)
                    postState(ScreenState.INIT_GAME)
                } else {
                    // With no response body, no error code can be mapped, so the generic join
                    // failure is posted.
                    if (result.data != null) {
                        // Server error codes for a refused join
                        when (result.data!!.errorCode) {
                            1028 -> postState(ScreenState.NO_TOURNAMENT_ATTEMPTS_LEFT)
                            1029 -> postState(ScreenState.NO_TIME_TO_JOIN_TOURNAMENT)
                            1045 -> postState(ScreenState.GEO_BLOCKED)
                            1071 -> postState(ScreenState.NO_TIME_TO_START_TOURNAMENT)
                            else -> postState(ScreenState.JOIN_BATTLE_FAILED)
                        }
                    } else {
                        postState(ScreenState.JOIN_BATTLE_FAILED)
                    }
                }
            }
        }
    }

    fun bindTournament(tournament: Tournament, viewLifecycleOwner: LifecycleOwner) {
        this.tournament = tournament
        scoreSent = false
        this.viewLifecycleOwner = viewLifecycleOwner

        session.game = tournament.game
        // The preference defaults to sound on, so with nothing stored the posted muted flag is
        // false.
        session.liveState.postValue(
                !prefsProvider.getBoolean(AppPrefs.keyGameSoundOn, true)
        )

        onPartsDownloaded(tournament.game)
        analyticsMetadata = AnalyticsMetadata.createTournamentMetadata(
                App.appContext,
                tournament.entryFee.isPaid(),
                analyticsProvider.getGamePosition(tournament.game.id),
                analyticsProvider.previousScreen,
                analyticsProvider.olderScreen
        )
    }

    override fun saveScore(ignoreErrorAndContinue: Boolean, results: SaveBattleScoreResponse.Result?) {
        // An empty token means startTournamentGame never succeeded, so there is nothing to attach
        // scores to.
        if (sessionToken.isEmpty()) {
            state.postValue(ScreenState.ERROR)
            return
        }
        coroutinesManager.ioScope.launch {
            session.roomKey?.let { pendingScores.add(it) }
            // Only this branch submits. Example: three pending scores, two with the current join
            // hash and one with an older hash, give a ScoreLog of two scores. Pauses come from all
            // pendingSessions without filtering.
            if (ignoreErrorAndContinue) {
                val scores = ArrayList<RemoteGameScore>()
                for (scoreContainer in pendingScores) {
                    if (TextUtils.equals(scoreContainer.joinHash, sessionToken)) {
                        scores.add(RemoteMapper.toRemoteGameScore(scoreContainer))
                    }
                }
                val pauses = RemoteMapper.toGamePauses(pendingSessions)
                // adController is assigned and the submit starts on the main scope, after the list
                // is built on the IO scope.
                coroutinesManager.mainScope.launch {
                    adController = ScoreLog(scores, pauses)
                    submitTournamentScore()
                }
            }
        }
    }

    /**
     * Joining is done by joinTournamentIfResumed instead.
     */
    override fun join(ignoreErrorAndContinue: Boolean) {}

    /**
     * Resubmits the existing adController, which works only if continuable was cleared by the
     * error branch.
     */
    override fun onRetry() {
        coroutinesManager.ioScope.launch {
            submitTournamentScore()
        }
    }

    override fun onClose() {
        closeBattle()
    }
}
