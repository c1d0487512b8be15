/*
 * Builds the "battle.saveScore" request, which uploads one battle's results: score entries, pause
 * entries, optional replay data, an optional gBots list and two content hash strings. The
 * constructor passes each argument in the same order into Params, whose keys match the property
 * names.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.model.game.RemoteGamePause
import com.syvaza.android.remote.model.game.RemoteGameScore
import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The arguments are positional and the last two are both Strings, so swapping jsContentHash and
 * gameContentHash still compiles but sends each hash under the other's key.
 */
class SaveBattleScoreRequest(
    battleId: Int,
    scoreSet: ArrayList<RemoteGameScore>,
    pauseSet: ArrayList<RemoteGamePause>,
    replayData: String?,
    gBots: ArrayList<String>?,
    jsContentHash : String,
    gameContentHash : String
) : BaseRequest(
    Params(
        battleId,
        scoreSet,
        pauseSet,
        replayData,
        gBots,
        jsContentHash,
        gameContentHash
    )
) {

    override fun getId(): String = SaveBattleScoreRequest::class.java.simpleName

    override fun getMethod(): String = "battle.saveScore"

    /**
     * Only replayData and gBots may be null, while the score and pause lists must be given, though
     * either may be empty.
     */
    class Params(
        @SerializedName("battleId") val battleId: Int,
        @SerializedName("scoreSet") val scoreSet: ArrayList<RemoteGameScore>,
        @SerializedName("pauseSet") val pauseSet: ArrayList<RemoteGamePause>,
        @SerializedName("replayData") val replayData: String?,
        @SerializedName("gBots") val gBots: ArrayList<String>?,
        @SerializedName("jsContentHash") val jsContentHash: String,
        @SerializedName("gameContentHash") val gameContentHash: String
    ) : BaseRequest.Params()
}
