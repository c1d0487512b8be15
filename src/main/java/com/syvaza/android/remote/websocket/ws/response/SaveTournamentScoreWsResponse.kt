/*
 * Gson target for the tournament score reply. Both result and gameOverResult may be null when the
 * JSON omits them, so callers must check both.
 */
package com.syvaza.android.remote.websocket.ws.response

import com.syvaza.android.remote.websocket.BaseWsResponse

import com.syvaza.android.remote.model.tournament.RemoteTournamentResult
import com.google.gson.annotations.SerializedName

class SaveTournamentScoreWsResponse : BaseWsResponse() {
    @field:SerializedName("result")
    var result:Result ?= null

    class Result {
        @field:SerializedName("gameOverResult")
        var gameOverResult: RemoteTournamentResult ?= null
    }
}
