/*
 * Runs a game screen: it waits for a game's files, loads them into a web view, handles callbacks
 * from the game controls and publishes each phase as a ScreenState through state. Loading starts
 * in onPartsDownloaded. When the game is cached, or download progress reaches 100, loadGame sets
 * session.label and starts a 15-second check for a stuck load. During play, score builds a hashed
 * RoomKey, which needs a non-empty sessionToken. pause opens an ActionRecord, continueGame or
 * submitGame closes it into pendingSessions, and gameStarted empties the pending lists.
 * gameGateway and viewLifecycleOwner are lateinit, so each must be assigned before the first call
 * that reads it.
 */
package app.viewmodel

import android.os.Handler
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.battle.ActionRecord
import app.battle.BattleViewModel
import app.battle.RoomKey
import app.cache.PersistPrefs
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.CountdownTimer
import app.image.DateUtils
import app.image.RemoteConfigHelper
import app.items.ScoreLog
import app.repository.GameCacheViewModel
import com.syvaza.android.remote.response.battle.SaveBattleScoreResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.ui.view.game.GameControls
import com.syvaza.arc8.android.app.ui.view.game.SendMessageHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

/**
 * Implements GameControls so the game can call back into it, and CountdownTimer.Callback so timer
 * expiry arrives in onFinished.
 */
abstract class GamePresenter(
    val gamesRepo: GameCacheViewModel,
    val coroutinesManager: CoroutinesManager,
    val prefsProvider: AppPrefs
) : BaseViewModel(), GameControls, CountdownTimer.Callback {

    val session = BattleViewModel()
    /**
     * Record opened by pause and closed by continueGame or submitGame; null means no pause is
     * open.
     */
    private var pausedGame: ActionRecord? = null
    /**
     * Read by gameReady, mute, pause, continueGame and submitGame; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var gameGateway: SendMessageHelper
    /**
     * Owner for the progress and failure observers in onPartsDownloaded, so they stop receiving
     * values once this owner is destroyed.
     */
    lateinit var viewLifecycleOwner: LifecycleOwner
    var listener: GameListener? = null
    var adController: ScoreLog? = null
    var scoreSent = false
    var selectedIndex = 0
    var continuable = false
    /**
     * Both lists are emptied in gameStarted, so each one only holds entries from the current run.
     */
    val pendingScores = arrayListOf<RoomKey>()
    val pendingSessions = arrayListOf<ActionRecord>()
    val state = MutableLiveData<ScreenState>()
    /**
     * The presenter is its own callback; pause stops this timer only when session.ended is true,
     * resetTimer resumes it and gameOver resets it.
     */
    private val timer = CountdownTimer(5000, -1, this)
    val tutorialEvent = MutableLiveData<Boolean>()
    val closeBattleEvent = MutableLiveData<Boolean>()
    /**
     * While this is empty, score posts ERROR and drops the score.
     */
    var sessionToken = ""


    init {
        state.postValue(ScreenState.DOWNLOADING_GAME)
        clear()
    }

    interface GameListener {

        fun onAction()
    }

    companion object {

        fun clear() {

        }
    }

    // Reports a failure when the game is still loading into the web view after the timeout.
    private fun checkLoadTimeout() {
        // state.value only reflects values already dispatched; a state posted through postValue
        // but not yet delivered is not seen here.
        if (state.value == ScreenState.LOADING_GAME_TO_WEB_VIEW) {
            postState(ScreenState.LOADING_GAME_TO_WEB_VIEW_FAILED)
            FirebaseCrashlytics.getInstance()
                .recordException(Throwable("GAME IS NOT LOADED IN 15s, Game ID: ${session.game.id}"))
        }
    }

    protected fun onPartsDownloaded(game: Game) {
        Log.e("CONSOLE: PARTS DOWNLOADED:", "")
        // The cache check runs on the main scope, and the download runs on the IO scope without
        // being awaited, so the observers below are registered while it is still running.
        coroutinesManager.mainScope.launch {
            if (!gamesRepo.isGameCached(game.id, game.release!!.number)) {
                coroutinesManager.ioScope.launch {
                    gamesRepo.downloadGameZip(
                        game.id,
                        game.release!!.number,
                        game.release!!.url
                    )
                }
                gamesRepo.progress.observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        // Progress values such as 40 are ignored, and only 100 moves on to
                        // loading.
                        if (it == 100) {
                            loadGame()
                        }
                    }
                })
                gamesRepo.failure.observe(viewLifecycleOwner, Observer {
                    if (it) {
                        postState(ScreenState.DOWNLOADING_GAME_FAILED)
                        // Resetting to false stops the failure from being reported again, since a
                        // newly registered observer receives the current value.
                        gamesRepo.failure.postValue(false)
                    }
                })
            } else {
                loadGame()
            }
        }
    }

    protected open fun loadGame() {
        Log.e("CONSOLE: LOADING GAME to view:", "")
        // The web view target is the index URL of the cached copy of the current release.
        session.label =
            gamesRepo.getGameIndexUrl(session.game.id, session.game.release!!.number)
        postState(ScreenState.LOADING_GAME_TO_WEB_VIEW)
        // The timeout is armed only after the loading state is posted, so checkLoadTimeout can
        // compare against it.
        scheduleLoadTimeout()
    }

    fun postState(state: ScreenState) {
        this.state.postValue(state)
    }

    override fun closeBattle() {
        closeBattleEvent.postValue(true)
    }

    fun finishSession() {
        session.pause()
    }

    override fun getMatchStatus() {

    }

    override fun join(value: Boolean) {

    }

    fun resetTimer() {
        timer.resume()
    }

    private fun scheduleLoadTimeout() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        Handler().postDelayed ({ checkLoadTimeout() }, 15000)
    }


    override fun onFinished() {
        // Timer expiry saves the score as a non-game-over save, and only when session.ended is
        // true.
        if (session.ended)
            saveScore(false, null)
    }

    override fun logGameEvent(event: String?, payload: String?) {
        coroutinesManager.ioScope.launch {
            gamesRepo.logGameEvent(
                session.game.id,
                event,
                payload,
                DateUtils.getIsoTimestampNow()
            )
        }
    }

    override fun continueGame() {
        // After a pause, the screen returns to GAMEPLAY_BATTLE when session.ended is true and to
        // BEFORE_GAME otherwise.
        if (session.ended)
            postState(ScreenState.GAMEPLAY_BATTLE)
        else {
            postState(ScreenState.BEFORE_GAME)
        }
        session.clearRunning()
        gameGateway.continueGame()
        // Closes the open pause: its elapsed time is measured, the record is queued and the slot
        // is cleared so the next pause starts fresh.
        if (pausedGame != null) {
            pausedGame!!.measureElapsed()
            pendingSessions.add(pausedGame!!)
            pausedGame = null
        }
    }

    override fun gameOver(sessionId: String?, result: SaveBattleScoreResponse.Result?) {
        // The first-open flag is set on every game over, but the score is saved only when
        // session.paused is false; the timer is reset in both cases.
        prefsProvider.setGameFirstOpenDone(session.game.id)
        clear()
        if (!session.paused) {
            session.sessionId = sessionId
            session.pause()
            saveScore(true, result)
        }
        timer.reset()
    }

    override fun gameReady() {
        postState(ScreenState.START_GAME)
        // liveState holds the muted flag posted by mute, so sound is enabled when it is false; the
        // !! throws if the flag was never set.
        gameGateway.setSoundEnabled(!session.liveState.value!!)
    }

    override fun gameStarted() {
        // A new run clears the continue flag, the pending lists and the last RoomKey, so a pause
        // taken before the first score records 0 for the id and timestamp.
        continuable = false
        pendingScores.clear()
        pendingSessions.clear()
        session.roomKey = null
        postState(ScreenState.GAMEPLAY_BATTLE)
        session.finish()
    }

    override fun mute(muted: Boolean) {
        session.liveState.postValue(muted)
        gameGateway.setSoundEnabled(!muted)
        // The preference stores "sound on", which is the inverse of muted.
        prefsProvider.putBoolean(AppPrefs.keyGameSoundOn, !muted)
    }

    override fun pause(trigger: String) {
        // Pausing only works from the two in-game states and only for single-player games; a
        // multiplayer game ignores the call.
        if ((state.value == ScreenState.GAMEPLAY_BATTLE || state.value == ScreenState.BEFORE_GAME) &&
            !session.game.multiplayer
        ) {
            session.startAttempt()
            postState(ScreenState.PAUSE)
            gameGateway.pauseGame()
            if (session.ended)
                timer.pause()
            pausedGame = ActionRecord(
                session.roomKey?.gameId ?: 0,
                session.roomKey?.timestamp ?: 0,
                trigger
            )
        }
    }

    // Adds to the locally stored score counter when the current game is one of the
    // remote-config counted games and the configured date window is active.
    fun recordScoreCounter(score: Int) {
        try {
            // Example: an int config of 7 and a list string of "12,abc,15" give ids [7, 12, 15],
            // because non-numeric entries are skipped.
            val gameIds = arrayListOf<Int>()
            gameIds.add(
                RemoteConfigHelper.getRemoteConfigIntOrDefault("app_game_score_counter_game_id", 0)
            )
            RemoteConfigHelper.getRemoteConfigString("app_game_score_counter_more_games_id")
                .split(",").forEach {
                    val i = it.toIntOrNull()
                    if (i != null) {
                        gameIds.add(it.toInt())
                    }
                }

            gameIds.forEach { Id ->
                if (Id == session.game.id) {
                    // The date config is two timestamps separated by ";", and each gets a "+00:00"
                    // offset; if the ";" is missing, indexing [1] throws and the catch below
                    // swallows the error.
                    val startEndDate =
                        RemoteConfigHelper.getRemoteConfigString("app_game_score_counter_date")
                            .split(";")
                    val startDiff =
                        DateUtils.getRemainingMillis(startEndDate[0] + "+00:00")
                    val endDiff = DateUtils.getRemainingMillis(startEndDate[1] + "+00:00")
                    val type =
                        RemoteConfigHelper.getRemoteConfigIntOrDefault("app_game_score_counter_type", 1) == 1
                    // The counter changes only when startDiff is negative and endDiff is positive.
                    // With type true a score of 250 adds 250, and otherwise every counted game
                    // adds 1.
                    if (startDiff < 0 && endDiff > 0) {
                        PersistPrefs.putInt(
                            App.appContext,
                            PersistPrefs.gameSumKey(session.game.id, type),
                            PersistPrefs.getInt(
                                App.appContext,
                                PersistPrefs.gameSumKey(session.game.id, type),
                                0
                            ) + if (type) score else 1
                        )
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun score(score: Int, timestamp: Long, gameChecksum: String) {
        // Scores reported while the session is paused are ignored.
        if (!session.paused) {
            if (sessionToken.isEmpty()) {
                state.postValue(ScreenState.ERROR)
                return
            }
            coroutinesManager.mainScope.launch {
                session.roomKey = RoomKey(
                    score,
                    timestamp,
                    session.game.release!!.number,
                    gameChecksum
                ).apply {
                    // The key's hash is computed from sessionToken, which is why an empty token is
                    // rejected above.
                    computeHash(sessionToken)
                }
            }
        }

    }

    override fun saveScore(isGameOver: Boolean, result: SaveBattleScoreResponse.Result?) {

    }

    override fun showTutorial() {
        tutorialEvent.postValue(true)
    }

    override fun submitGame() {
        // Unlike continueGame, submitting always returns to GAMEPLAY_BATTLE before the pause
        // record is closed the same way.
        postState(ScreenState.GAMEPLAY_BATTLE)
        session.clearRunning()
        gameGateway.submitGame()
        if (pausedGame != null) {
            pausedGame!!.measureElapsed()
            pendingSessions.add(pausedGame!!)
            pausedGame = null
        }
    }

    /**
     * Phases posted to state, which the screen observes to decide what to show.
     */
    enum class ScreenState {
        CONNECTING_TO_WS,
        CONNECTING_TO_WS_FAILED,
        DOWNLOADING_GAME,
        DOWNLOADING_GAME_FAILED,
        LOADING_GAME_TO_WEB_VIEW,
        LOADING_GAME_TO_WEB_VIEW_FAILED,
        JOIN_BATTLE_FAILED,
        NOT_ENOUGH_FOUNDS,
        SEARCHING_OPPONENT,
        INIT_GAME,
        START_GAME,
        START_GAME_FAILED,
        BEFORE_GAME,
        GAMEPLAY_BATTLE,
        PAUSE,
        ERROR,
        NO_TOURNAMENT_ATTEMPTS_LEFT,
        NO_TIME_TO_JOIN_TOURNAMENT,
        NO_TIME_TO_START_TOURNAMENT,
        TOURNAMENT_IS_OVER,
        GEO_BLOCKED
    }
}
