/*
 * Runs one battle round: it joins or creates a battle on the server, tracks its match status,
 * starts the game once the server confirms it, and after play uploads the collected scores and
 * pauses to get the result. Shared state lives in battleHolder (the current battle and its screen
 * context), the inherited session and sessionToken, and the continuable flag that stops settlement
 * from running twice. The calls assume an order: startSearch sets the session game, join or
 * getMatchStatus store the battle and call gameGateway.initGame, gameReady starts the battle and
 * sets sessionToken, and saveScore needs that token before settling. Results reach the UI through
 * battleResultData, bannedData, state and searchingCallback.
 */
package app.viewmodel

import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import remote.api.ApiResult
import com.syvaza.android.remote.response.battle.SaveBattleScoreResponse
import com.syvaza.arc8.android.app.App
import app.holder.BattleHolder
import app.dialog.RetryDialog
import app.image.AppPrefs
import app.image.AppsFlyerEvents
import app.image.LogEventProvider
import app.image.RemoteMapper
import app.items.ScoreLog
import com.syvaza.arc8.android.app.model.battle.BattleResult
import com.syvaza.arc8.android.app.model.battle.BattleResultModel
import com.syvaza.arc8.android.app.model.game.SelectedGameContext
import app.repository.BattlesRepository
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.cache.CacheFiles
import app.coroutines.CoroutinesManager
import com.syvaza.arc8.android.app.ui.view.game.SearchingOpponentBattleView
import app.util.AppUtils
import app.util.ScreenTracker
import kotlinx.coroutines.launch

/**
 * As a RetryDialog listener, onRetry runs settlement again and onClose closes the battle.
 */
class BattleSearchPresenter(
    gamesRepo: GameCacheViewModel,
    private val battlesRepo: BattlesRepository,
    val usersRepo: UserRepository,
    coroutinesManager: CoroutinesManager,
    prefsProvider: AppPrefs,
    val analyticsProvider: ScreenTracker,
    private val logEventProvider: LogEventProvider
) : GamePresenter(gamesRepo, coroutinesManager, prefsProvider), RetryDialog.RetryListener {
    /**
     * Posted from background coroutines, so it uses postValue. The multiplayer path of saveScore
     * may post null.
     */
    val battleResultData = MutableLiveData<BattleResultModel>()
    var searchingCallback: SearchingOpponentBattleView.SearchingCallback? = null
    var selectedGameContext: SelectedGameContext? = null
        private set
    var battleHolder: BattleHolder = BattleHolder()
        private set
    /**
     * Set to true only when the save-score response reports a ban. Settlement then stops with
     * continuable left true, so retries do nothing.
     */
    val bannedData = MutableLiveData<Boolean>()

    /**
     * The guards run in order. With no battle or no score log the battle is closed. If continuable
     * is already true, a settle is in progress or done. Multiplayer games are settled through
     * saveScore instead. Without network only the listener is notified.
     */
    private suspend fun settleBattle() {
        if (battleHolder.battle == null || adController == null) {
            closeBattle()
            return
        }
        if (continuable)
            return
        if (session.game.multiplayer)
            return
        if (AppUtils.isNetworkConnected(App.appContext)) {
            // Set before the suspending call so that a concurrent onRetry returns early. The
            // failure branches reset it to false so a retry can run again.
            continuable = true
            val battle = battleHolder.battle!!
            // Sends the scores, pauses, session id and bot ids, plus an MD5 of the game script and
            // a combined hash of the script and index files for the same release number.
            val saveBattleScoreRequest = battlesRepo.saveBattleScore(
                battle.id,
                adController!!.scoresArray,
                adController!!.pausesArray,
                session.sessionId,
                session.game.getGbotIds(),
                CacheFiles.md5OfFile(
                    gamesRepo.getGameScriptPath(
                        App.appContext,
                        session.game.id.toString(),
                        session.game.release!!.number
                    )
                ),
                CacheFiles.combinedHash(
                    gamesRepo.getGameScriptPath(
                        App.appContext,
                        session.game.id.toString(),
                        session.game.release!!.number
                    ),
                    gamesRepo.getGameIndexPath(
                        App.appContext,
                        session.game.id.toString(),
                        session.game.release!!.number
                    )
                )
            )
            // Checked before the status, so a ban wins even over a failed response, and no error
            // state is posted.
            if (saveBattleScoreRequest.data?.user?.cheater?.banStatus == true) {
                bannedData.postValue(true)
                return
            }
            if (saveBattleScoreRequest.status != ApiResult.Status.SUCCESS || saveBattleScoreRequest.data == null) {
                postState(ScreenState.ERROR)
                continuable = false
            } else if (saveBattleScoreRequest.data!!.result != null) {
                // Records the player's own score before the result is mapped and published.
                recordScoreCounter(saveBattleScoreRequest.data!!.result!!.gameOverResult.me.score)
                val battleResult =
                    RemoteMapper.toBattleResult(saveBattleScoreRequest.data!!.result!!.gameOverResult)
                val battleResultModel = BattleResultModel(battleResult, battleHolder.battle!!)

                AppsFlyerEvents.trackAnonymousEvent(App.appContext)

                battleResultData.postValue(battleResultModel)
                logEventProvider.logBattleResult(
                    session.game.id,
                    session.game.name,
                    when (battleResultModel.battleResult.getStatus()) {
                        BattleResult.BattleResultStatus.WIN -> "win"
                        BattleResult.BattleResultStatus.DRAW -> "draw"
                        else -> "loss"
                    },
                    battleResultModel.battleResult.me.score
                )
            } else {
                postState(ScreenState.ERROR)
                continuable = false
            }
        } else {
            // continuable stays false here, so a later onRetry tries the upload again once the
            // network is back.
            listener?.onAction()
        }
    }

    /**
     * Sends the joinHash stored in battleHolder. On success the server's joinHash becomes
     * sessionToken, which saveScore requires to be non-empty and uses to pick this battle's
     * scores.
     */
    private suspend fun startBattle() {
        if (battleHolder.battle == null) {
            postState(ScreenState.START_GAME_FAILED)
            return
        }
        val battle = battleHolder.battle!!
        val apiResult = battlesRepo.startBattle(battle.id, battleHolder.joinHash)
        if (apiResult.status == ApiResult.Status.SUCCESS && apiResult.data != null) {
            if (apiResult.data!!.result != null) {
                sessionToken = apiResult.data!!.result!!.joinHash
                gameGateway.startGame()
                logEventProvider.logGameStarted(session.game.id, session.game.name)
                postState(ScreenState.BEFORE_GAME)
            } else {
                postState(ScreenState.START_GAME_FAILED)
            }
        } else {
            postState(ScreenState.START_GAME_FAILED)
        }
    }

    /**
     * liveState holds the inverse of the sound preference (see startSearch), so negating it gives
     * sound-on.
     */
    override fun gameInit(i: Int) {
        selectedIndex = i
        scoreSent = true
        gameGateway.setSoundEnabled(!session.liveState.value!!)
        postState(ScreenState.SEARCHING_OPPONENT)
    }

    override fun gameReady() {
        super.gameReady()
        // startBattle runs after the base gameReady on the IO scope, because it waits on a network
        // call.
        coroutinesManager.ioScope.launch {
            startBattle()
        }
    }

    /**
     * Joining only proceeds while the view lifecycle is at least RESUMED; otherwise an error state
     * is posted. When create is true, false is passed as the second join argument.
     */
    override fun join(create: Boolean) {
        val currentState = viewLifecycleOwner.lifecycle.currentState
        if (!currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            state.postValue(ScreenState.ERROR)
            return
        }
        coroutinesManager.ioScope.launch {
            val apiResult = battlesRepo.joinBattle(
                session.game.id,
                !create,
                session.game.multiplayer,
                session.game.getGbotIds()
            )
            if (apiResult.status == ApiResult.Status.SUCCESS && !apiResult.data!!.hasError()) {
                val battle = RemoteMapper.toBattle(apiResult.data!!.result!!.battle)
                battle.game.metadata.gameAlreadyPlayed =
                    apiResult.data!!.result!!.gameAlreadyPlayed
                battleHolder.update(
                    battle,
                    analyticsProvider.getGamePosition(battle.game.id),
                    analyticsProvider.previousScreen,
                    analyticsProvider.olderScreen,
                    session.game.gBots
                )
                searchingCallback?.joinResult(battle)
                searchingCallback?.matchStatus(battle)
                // Single-player games start at once. In multiplayer the game only starts once an
                // opponent is present; otherwise getMatchStatus must later find one.
                if (!session.game.multiplayer || battle.players.opponent != null)
                    gameGateway.initGame(selectedIndex)
            } else if (apiResult.data?.errorCode == 1100) {
                searchingCallback?.joinResult(null)
            } else {
                postState(ScreenState.JOIN_BATTLE_FAILED)
            }
        }
    }

    /**
     * Stores the view lifecycle owner that join checks, and binds the pending screen to the battle
     * holder.
     */
    fun startSearch(gameContext: SelectedGameContext, viewLifecycleOwner: LifecycleOwner) {
        scoreSent = false
        selectedGameContext = gameContext
        this.viewLifecycleOwner = viewLifecycleOwner

        battleHolder.bindScreen(analyticsProvider.consumePendingScreen())
        session.game = gameContext.game
        // Posts the inverse of the sound preference, so a stored sound-on of true gives false.
        session.liveState.postValue(!prefsProvider.getBoolean(AppPrefs.keyGameSoundOn, true))
        onPartsDownloaded(gameContext.game)
        // Counts consecutive plays: a stored 3 becomes 4. It starts from 0 when the key is
        // missing.
        prefsProvider.putInt(
            AppPrefs.keySameGamesInRow,
            prefsProvider.getInt(AppPrefs.keySameGamesInRow, 0) + 1
        )
    }

    /**
     * For multiplayer with a new high score, the server result passed in is only mapped and
     * published, and nothing is uploaded. Otherwise a missing sessionToken posts an error.
     */
    override fun saveScore(isNewHighScore: Boolean, result: SaveBattleScoreResponse.Result?) {
        if (session.game.multiplayer && isNewHighScore) {
            if (result != null) {
                val battleResult = RemoteMapper.toBattleResult(result.gameOverResult)
                val battleResultModel = BattleResultModel(battleResult, battleHolder.battle!!)
                battleResultData.postValue(battleResultModel)
            } else {
                battleResultData.postValue(null)
            }
            return
        }
        if (sessionToken.isEmpty()) {
            state.postValue(ScreenState.ERROR)
            return
        }
        coroutinesManager.mainScope.launch {
            val roomKey = session.roomKey
            // The room key is queued on every call, but scores are only sent when isNewHighScore
            // is true.
            if (roomKey != null)
                pendingScores.add(roomKey)

            if (isNewHighScore) {
                // Keeps only the scores whose joinHash equals sessionToken, so queued scores from
                // an earlier battle with another hash are left out.
                val filteredScores = pendingScores.filter { f -> TextUtils.equals(f.joinHash, sessionToken) }.map { RemoteMapper.toRemoteGameScore(
                    it
                ) }
                val pauses = RemoteMapper.toGamePauses(pendingSessions)
                coroutinesManager.ioScope.launch {
                    // The filtered scores and pauses are copied into new lists before settleBattle
                    // reads them on the IO scope.
                    adController = ScoreLog(
                        ArrayList(filteredScores),
                        ArrayList(pauses)
                    )
                    settleBattle()
                }
            }
        }
    }

    /**
     * Leaves the current battle, sending id 0 when there is none. Success posts closeBattleEvent.
     * A server error body is shown as a toast on the main scope, and a missing body posts
     * JOIN_BATTLE_FAILED.
     */
    fun checkPlayable() {
        coroutinesManager.ioScope.launch {
            val battleId = if (battleHolder.battle != null) battleHolder.battle!!.id else 0
            val apiResult = battlesRepo.leaveBattle(battleId)
            if (apiResult.status == ApiResult.Status.SUCCESS && !apiResult.data!!.hasError()) {
                closeBattleEvent.postValue(true)
            } else if (apiResult.data != null) {
                coroutinesManager.mainScope
                    .launch {
                        Toast.makeText(
                            App.appContext,
                            apiResult.data!!.error?.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
            } else {
                postState(ScreenState.JOIN_BATTLE_FAILED)
            }
        }
    }

    /**
     * This only uploads again if an earlier attempt reset continuable to false.
     */
    override fun onRetry() {
        coroutinesManager.ioScope.launch {
            settleBattle()
        }
    }

    override fun onClose() {
        closeBattle()
    }

    /**
     * After this the battle is null, so settleBattle closes the battle and startBattle posts
     * START_GAME_FAILED.
     */
    fun resetBattle() {
        battleHolder = BattleHolder()
    }

    /**
     * Does nothing when no battle is stored. Unlike join, a successful status always calls
     * initGame, whether or not an opponent is present.
     */
    override fun getMatchStatus() {
        coroutinesManager.ioScope.launch {
            if (battleHolder.battle == null) {
                return@launch
            }
            val apiResult = battlesRepo.getBattleStatus(battleHolder.battle!!.id)
            if (apiResult.status == ApiResult.Status.SUCCESS && !apiResult.data!!.hasError()) {
                val battle = RemoteMapper.toBattle(apiResult.data!!.result!!.battle)
                battle.game.metadata.gameAlreadyPlayed =
                    apiResult.data!!.result!!.gameAlreadyPlayed
                battleHolder.update(
                    battle,
                    analyticsProvider.getGamePosition(battle.game.id),
                    analyticsProvider.previousScreen,
                    analyticsProvider.olderScreen,
                    session.game.gBots
                )
                searchingCallback?.matchStatus(battle)
                gameGateway.initGame(selectedIndex)
            } else if (apiResult.data?.errorCode == 1101) {
                searchingCallback?.matchStatus(null)
            } else {
                postState(ScreenState.JOIN_BATTLE_FAILED)
            }
        }
    }
}
