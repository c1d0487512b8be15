/*
 * Runs a monster game screen: it fetches the monster game with a batch request, makes sure every
 * part image of the chosen monster is on the device, then passes the monster to the game gateway.
 * showMonster is the entry point; if the game has not loaded yet, it parks the monster in
 * pendingMonster and fetches, and handleGameResponse replays it once monsterGame is set. The first
 * monster goes through refreshViewState and downloadParts, while a later, different monster goes
 * through onMonsterUpdated. currentMonster is shared by every path and must be set before
 * downloadParts, onEvolutionReady or onMonsterUpdated run, since each reads it with !!.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.MonsterPartDownloader
import app.image.RemoteMapper
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import com.syvaza.android.remote.response.BaseResponse
import com.syvaza.android.remote.response.game.GameResponse
import com.syvaza.arc8.android.app.App
import com.syvaza.arc8.android.app.model.game.Game
import com.syvaza.arc8.android.app.model.monster.Monster
import remote.api.ApiResult
import kotlinx.coroutines.launch

class MonsterEvolutionPresenter(
    val usersRepo: UserRepository,
    gamesRepo: GameCacheViewModel,
    coroutinesManager: CoroutinesManager,
    prefsProvider: AppPrefs
) : GamePresenter(gamesRepo, coroutinesManager, prefsProvider) {

    /**
     * Screen callbacks: hideLoading is called only from onEvolutionReady, and onGameReady only
     * from gameReady.
     */
    interface EvolutionView {
        fun hideLoading()
        fun onGameReady()
    }

    /**
     * showMonster sets this field or activeMonster, depending on the monster's active flag;
     * setInactive always stores the monster here as well.
     */
    var inactiveMonster: Monster? = null
    var activeMonster: Monster? = null
    var evolutionView: EvolutionView? = null
    /**
     * showMonster and refreshViewState check isInitialized before reading this, but downloadParts
     * reads it directly, so it depends on being called from refreshViewState.
     */
    lateinit var monsterGame: Game
    /**
     * This is the monster most recently passed to showMonster; download callbacks compare ids with
     * it so that results for a monster no longer shown are dropped.
     */
    var currentMonster: Monster? = null
    // Monster requested before the game was loaded; shown once the game arrives
    var pendingMonster: Monster? = null

    /**
     * Only a SUCCESS result is used; any other status leaves monsterGame unset and pendingMonster
     * waiting, so the next showMonster call fetches again.
     */
    private fun handleGameResponse(response: ApiResult<GameResponse>) {
        if (response.status == ApiResult.Status.SUCCESS) {
            monsterGame = RemoteMapper.toGame(response.data!!.result!!.game)
            Log.e("CONSOLE: MONSTER GAME DOWNLOADED:", "")
            pendingMonster?.let {
                showMonster(it)
            }
        }
    }

    private suspend fun handleResponses(list: ArrayList<ApiResult<*>>) {
        for (res in list) {
            // Results are routed by the id in their response body; a null body or any other id is
            // skipped.
            when ((res.data as BaseResponse?)?.id) {
                "monster.getGame" -> {
                    @Suppress("UNCHECKED_CAST")
                    val response: ApiResult<GameResponse> = res as ApiResult<GameResponse>
                    handleGameResponse(response)
                }
            }
        }
    }

    fun downloadParts() {
        // Parts not yet on the device are downloaded one by one; onPartsDownloaded runs once
        // a completion finds every part present.
        if (!MonsterPartDownloader.areAllPartsDownloaded(App.appContext, currentMonster!!.parts)) {
            coroutinesManager.mainScope.launch {
                currentMonster!!.parts.forEachIndexed { _, monsterPart ->
                    MonsterPartDownloader.downloadPart(
                        App.appContext,
                        monsterPart,
                        object : MonsterPartDownloader.DownloadListener {
                            override fun onComplete() {
                                // This checks currentMonster at the moment the part completes, not
                                // the monster whose parts were started.
                                if (currentMonster!!.areAllPartsDownloaded())
                                    onPartsDownloaded(monsterGame)
                            }
                        })
                }
            }
        } else onPartsDownloaded(monsterGame)
    }

    /**
     * Uses the same download pattern as downloadParts, but for the given monster. For example, if
     * the evolution for id 7 finishes after the user has switched to id 9, loading is hidden but
     * nothing is shown.
     */
    fun onEvolutionReady(monster: Monster) {
        if (!MonsterPartDownloader.areAllPartsDownloaded(App.appContext, monster.parts)) {
            coroutinesManager.mainScope.launch {
                monster.parts.forEachIndexed { _, monsterPart ->
                    MonsterPartDownloader.downloadPart(
                        App.appContext,
                        monsterPart,
                        object : MonsterPartDownloader.DownloadListener {
                            override fun onComplete() {
                                if (monster.areAllPartsDownloaded()) {
                                    // Once every part is present, hiding the loading view and the
                                    // id check run on ioScope instead of the main scope.
                                    coroutinesManager.ioScope.launch {
                                        evolutionView?.hideLoading()

                                        if (monster.id == currentMonster!!.id) {
                                            Log.e("CONSOLE: E", "DOWNLOADING: " + monster.id)
                                            gameGateway.showMonsterEvolution(monster)
                                        }
                                    }
                                }
                            }
                        })
                }
            }
        } else {
            evolutionView?.hideLoading()

            if (monster.id == currentMonster!!.id) {
                Log.e("CONSOLE: E", "DOWNLOADED: " + monster.id)
                gameGateway.showMonsterEvolution(monster)
            }
        }
    }

    /**
     * Works like onEvolutionReady, but without hiding loading; the gateway's updateMonster
     * replaces the monster already in the game.
     */
    fun onMonsterUpdated(monster: Monster) {
        if (!MonsterPartDownloader.areAllPartsDownloaded(App.appContext, monster.parts)) {
            coroutinesManager.mainScope.launch {
                monster.parts.forEachIndexed { _, monsterPart ->
                    MonsterPartDownloader.downloadPart(
                        App.appContext,
                        monsterPart,
                        object : MonsterPartDownloader.DownloadListener {
                            override fun onComplete() {
                                if (monster.areAllPartsDownloaded()) {
                                    coroutinesManager.ioScope.launch {
                                        if (monster.id == currentMonster!!.id) {
                                            Log.e("CONSOLE: U", "DOWNLOADING: " + monster.id)
                                            gameGateway.updateMonster(monster)
                                        }
                                    }
                                }
                            }
                        })
                }
            }
        } else {
            if (monster.id == currentMonster!!.id) {
                Log.e("CONSOLE: U", "DOWNLOADED: " + monster.id)
                gameGateway.updateMonster(monster)
            }
        }
    }

    override fun gameReady() {
        super.gameReady()
        // startGame and BEFORE_GAME are posted in a coroutine, while evolutionView.onGameReady
        // below runs immediately, so it can run before the game starts.
        coroutinesManager.mainScope.launch {
            gameGateway.startGame()
            postState(ScreenState.BEFORE_GAME)
        }
        evolutionView?.onGameReady()
    }

    fun bindViewLifecycle(viewLifecycleOwner: LifecycleOwner) {
        // The lifecycle owner is stored before fetching, so it is already set when the responses
        // arrive.
        this.viewLifecycleOwner = viewLifecycleOwner
        fetchGameResponses()
    }

    /**
     * Example trace: with currentMonster null, showing monster A loads the game through
     * refreshViewState; then showing B calls onMonsterUpdated(B); showing A again with the same id
     * does nothing unless forceReload is set.
     */
    fun showMonster(monster: Monster, setInactive: Boolean = false, forceReload: Boolean = false) {
        if (!::monsterGame.isInitialized) {
            pendingMonster = monster
            fetchGameResponses()
            return
        }
        pendingMonster = null
        Log.e("CONSOLE: SHOW MONSTER:", monster.id.toString())

        // Both flags are captured before currentMonster is overwritten, because the branch below
        // depends on the previous monster.
        val currentOrNull = currentMonster != null
        val isDifferent = currentMonster == null || monster.id != currentMonster!!.id

        currentMonster = monster
        if (monster.active) activeMonster = monster
        else inactiveMonster = monster

        if (setInactive)
            inactiveMonster = monster

        if (forceReload) {
            postState(ScreenState.DOWNLOADING_GAME)
            refreshViewState()
        } else if (isDifferent) {
            // An already shown monster is updated in place, the first one loads the game
            if (currentOrNull) onMonsterUpdated(monster)
            else {
                postState(ScreenState.DOWNLOADING_GAME)
                refreshViewState()
            }
        }
    }

    fun refreshViewState() {
        Log.e("CONSOLE: CHECK MONSTERS PARTS READY:", "")
        if (currentMonster != null && ::monsterGame.isInitialized) {
            // scoreSent is cleared for the new session; gameInit sets it back to true.
            scoreSent = false
            session.game = monsterGame
            session.monster = currentMonster
            // The pref stores "sound on" with a default of true, so the muted flag defaults to false.
            session.liveState.postValue(!prefsProvider.getBoolean(AppPrefs.keyGameSoundOn, true))
            downloadParts()
        }
    }

    override fun gameInit(index: Int) {
        coroutinesManager.mainScope.launch {
            // The index is stored before initGame so that the gateway and the state agree on the
            // selection.
            selectedIndex = index
            scoreSent = true

            postState(ScreenState.START_GAME)
            gameGateway.initGame(selectedIndex)
        }
    }

    fun fetchGameResponses() {
        coroutinesManager.mainScope.launch {
            // A batch holding the single monster-game request; its response is dispatched by id in
            // handleResponses.
            val requests = ArrayList<Any>()
            requests.add(usersRepo.buildMonsterGameRequest())
            // Results come back as a list of ApiResult, and handleResponses matches each one by
            // id.
            val responses = usersRepo.sendBatchRequests(requests)

            handleResponses(responses)
        }
    }
}
