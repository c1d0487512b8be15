/*
 * Packs a tournament score report into Params and sends it under the "tournament.saveScore"
 * method. The report carries the score, play time, release number, game-over flag and checksum.
 * SerializedName fixes each JSON key, so renaming a Kotlin property keeps the same keys on the
 * wire.
 */
package com.syvaza.android.remote.websocket.ws.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class SaveTournamentScoreWsRequest(
    score: Int,
    playTime: Long,
    releaseNumber: Int,
    isGameOver: Boolean,
    checkSum: String
) : BaseWsRequest(Params(score, playTime, releaseNumber, isGameOver, checkSum), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "tournament.saveScore"
    }

    /**
     * Argument order must match the Params call in the super constructor above.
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
     * Gson serializes the entire request object, including inherited base fields.
     */
    override fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    override fun getMethod(): String {
        return REQUEST_ID
    }
}
