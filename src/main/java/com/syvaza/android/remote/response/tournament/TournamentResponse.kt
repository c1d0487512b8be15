/*
 * Gson parses a single-tournament reply here: the tournament plus a flag saying the game was
 * already played.
 */
package com.syvaza.android.remote.response.tournament

import com.syvaza.android.remote.model.tournament.RemoteTournament
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class TournamentResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("tournament")
        lateinit var tournament: RemoteTournament

        /**
         * Defaults to true when the key is absent.
         */
        @SerializedName("gameAlreadyPlayed")
        var gameAlreadyPlayed: Boolean = true
    }
}
