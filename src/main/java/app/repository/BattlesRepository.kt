/*
 * Sends a match's battle calls to the server: join or leave a search, start, poll status, list
 * modes and save the score. Each method builds one request object from its arguments and passes
 * the matching ApiService call to usersRepo.requestWithStatus. It returns whatever that wrapper
 * yields, so every call reports in the same form. Nothing is kept between calls; each later call
 * gets the battle's id as an argument.
 */
package app.repository

import android.content.Context
import app.sync.requestWithStatus
import com.syvaza.android.remote.model.game.RemoteGamePause
import com.syvaza.android.remote.model.game.RemoteGameScore
import com.syvaza.android.remote.request.battle.CancelBattleSearchingMultiplayerRequest
import com.syvaza.android.remote.request.battle.GetBattleModesRequest
import com.syvaza.android.remote.request.battle.GetMatchStatusRequest
import com.syvaza.android.remote.request.battle.JoinBattleRequest
import com.syvaza.android.remote.request.battle.SaveBattleScoreRequest
import com.syvaza.android.remote.request.battle.StartBattleRequest
import remote.api.ApiService

class BattlesRepository(
    private val usersRepo: UserRepository,
    private val apiService: ApiService,
    private var context: Context
) {
    /**
     * onlyOpenBattles asks to join a battle someone else opened instead of creating one.
     */
    suspend fun joinBattle(
        gameId: Int,
        onlyOpenBattles: Boolean,
        multiplayer: Boolean,
        nftTokenIds: ArrayList<String>?
    ) = usersRepo.requestWithStatus {
        // The three flags and the optional token id list go into the request in constructor order.
        // A null nftTokenIds is passed on as null.
        val request = JoinBattleRequest(gameId, onlyOpenBattles, multiplayer, nftTokenIds)
        apiService.joinBattle(request)
    }

    /**
     * Used to poll a battle. The id is wrapped in GetMatchStatusRequest, so the reply is the
     * server's match status for that battle.
     */
    suspend fun getBattleStatus(battleId: Int) = usersRepo.requestWithStatus {
        apiService.getMatchStatus(GetMatchStatusRequest(battleId))
    }

    /** The battle modes (practice, cash, token) the server offers for a game. */
    suspend fun getBattleModes(gameId: Int) = usersRepo.requestWithStatus {
        apiService.getBattleModes(GetBattleModesRequest(gameId))
    }

    /**
     * Leaving goes through the server's cancel-searching call, using the multiplayer cancel
     * request built from the battle id alone.
     */
    suspend fun leaveBattle(battleId: Int) = usersRepo.requestWithStatus {
        apiService.cancelBattleSearching(CancelBattleSearchingMultiplayerRequest(battleId))
    }

    /**
     * joinHash is passed through unchanged next to the battle id. This repository never builds or
     * checks it.
     */
    suspend fun startBattle(battleId: Int, joinHash: String) = usersRepo.requestWithStatus {
        apiService.startBattle(StartBattleRequest(battleId, joinHash))
    }

    /**
     * The hashes are computed by the caller from the game files that were played.
     */
    suspend fun saveBattleScore(
        battleId: Int,
        scores: ArrayList<RemoteGameScore>,
        pauses: ArrayList<RemoteGamePause>,
        replayData: String?,
        gBots: ArrayList<String>?,
        jsContentHash: String,
        gameContentHash: String
    ) = usersRepo.requestWithStatus {
        // Arguments map one to one onto the request in this order. The nullable replayData and
        // gBots travel as they are.
        val request = SaveBattleScoreRequest(
            battleId,
            scores,
            pauses,
            replayData,
            gBots,
            jsContentHash,
            gameContentHash
        )
        apiService.saveBattleScore(request)
    }
}
