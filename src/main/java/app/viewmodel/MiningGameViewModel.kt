package app.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.battle.ActionRecord
import app.battle.BattleViewModel
import app.battle.RoomKey
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.repository.GameCacheViewModel
import com.syvaza.android.remote.response.battle.SaveBattleScoreResponse
import com.syvaza.arc8.android.app.helpers.ConstantsProvider
import com.syvaza.arc8.android.app.model.game.Game
import kotlinx.coroutines.launch

/**
 * View model of the GMEE mining game screen: a single-player game played for its score alone.
 * The game is downloaded and run in the web view as in a battle, but no battle is joined: the
 * scores the page sends are kept on the device, the best one per game is stored under the
 * best-score key the result screen reads, and the game-over score goes to the result screen.
 */
class MiningGameViewModel(
    gamesRepo: GameCacheViewModel,
    coroutinesManager: CoroutinesManager,
    prefsProvider: AppPrefs
) : GamePresenter(gamesRepo, coroutinesManager, prefsProvider) {

    private val resultScore = MutableLiveData<Int>()

    fun setup(game: Game, viewLifecycleOwner: LifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner
        session.game = game
        // The preference stores sound-on (default on); the session holds the muted flag.
        session.liveState.postValue(!prefsProvider.getBoolean(AppPrefs.keyGameSoundOn, true))
        onPartsDownloaded(game)
    }

    fun getGameSession(): BattleViewModel = session

    fun getGameState(): MutableLiveData<ScreenState> = state

    fun getCloseEvent(): LiveData<Boolean> = closeBattleEvent

    /** The game-over score, once per game. */
    fun getResultScore(): LiveData<Int> = resultScore

    /** True when the game's info should open (the paused dialog's tutorial button). */
    fun getNavigateBack(): MutableLiveData<Boolean> = tutorialEvent

    /** A failed download or load starts over; any other state is left as it is. */
    fun retry() {
        if (state.value == ScreenState.DOWNLOADING_GAME_FAILED ||
            state.value == ScreenState.LOADING_GAME_TO_WEB_VIEW_FAILED
        ) {
            postState(ScreenState.DOWNLOADING_GAME)
            onPartsDownloaded(session.game)
        }
    }

    fun pause() = pause(ActionRecord.systemTrigger)

    fun release() = finishSession()

    override fun gameInit(messageId: Int) {
        selectedIndex = messageId
        gameGateway.initGame(messageId)
        postState(ScreenState.INIT_GAME)
    }

    override fun gameReady() {
        super.gameReady()
        coroutinesManager.mainScope.launch {
            gameGateway.startGame()
            postState(ScreenState.BEFORE_GAME)
        }
    }

    /** No server session signs the scores: the last one is kept as the session's room key. */
    override fun score(score: Int, timestamp: Long, gameChecksum: String) {
        if (!session.paused) {
            session.roomKey = RoomKey(score, timestamp, session.game.release!!.number, gameChecksum)
        }
    }

    override fun saveScore(isGameOver: Boolean, result: SaveBattleScoreResponse.Result?) {
        if (!isGameOver) return
        val score = session.roomKey?.gameId ?: 0
        val key = ConstantsProvider.getBestScoreKey() + session.game.id
        if (score > prefsProvider.getInt(key, 0)) {
            prefsProvider.putInt(key, score)
        }
        recordScoreCounter(score)
        resultScore.postValue(score)
    }
}
