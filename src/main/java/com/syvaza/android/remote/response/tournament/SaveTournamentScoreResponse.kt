/*
 * Gson parses the save-score reply into this shape, exposing the game-over outcome under result.
 */
package com.syvaza.android.remote.response.tournament

import com.syvaza.android.remote.model.tournament.RemoteTournamentResult
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class SaveTournamentScoreResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * JSON key gameOverResult fills this differently named field.
         */
        @SerializedName("gameOverResult")
        lateinit var tournamentResult: RemoteTournamentResult
    }
}
