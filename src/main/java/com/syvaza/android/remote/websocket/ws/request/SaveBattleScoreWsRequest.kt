/*
 * Packs a battle score report into Params and sends it under the "battle.saveScore" method. The
 * report holds the score, play time, release number, game-over flag and checksum. The Params JSON
 * keys are fixed by SerializedName, so renaming a Kotlin property does not change the wire format.
 */
package com.syvaza.android.remote.websocket.ws.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class SaveBattleScoreWsRequest(
    score: Int,
    playTime: Long,
    releaseNumber: Int,
    isGameOver: Boolean,
    checkSum: String
) : BaseWsRequest(Params(score, playTime, releaseNumber, isGameOver, checkSum), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "battle.saveScore"
    }

    /**
     * Constructor argument order must match the order used in the super call above.
     */
    class Params(
        @field:SerializedName("score")
        var score: Int,
        @field:SerializedName("playTime")
        var playTime: Long,
        @field:SerializedName("releaseNumber")
        var releaseNumber: Int,
        @field:SerializedName("isGameOver")
        var isGameOver: Boolean,
        @field:SerializedName("checkSum")
        var checkSum: String
    ) :
        BaseWsRequest.Params()


    /**
     * Gson walks the whole request object, including fields inherited from BaseWsRequest.
     */
    override fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    override fun getMethod(): String {
        return REQUEST_ID
    }

}
