/*
 * Builds the request to join a tournament under the "tournament.join" method, carrying an id and
 * metadata. Params writes the id under the JSON key tournamentId.
 */
package com.syvaza.android.remote.websocket.ws.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class JoinTournamentWsRequest(battleId: Int, metadata: String) :
    BaseWsRequest(Params(battleId, metadata), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "tournament.join"
    }

    class Params(
        @field:SerializedName("tournamentId")
        var tournamentId: Int,
        @field:SerializedName("metadata")
        var metadata: String
    ) :
        BaseWsRequest.Params()


    /**
     * Serializes this whole request object, fields inherited from BaseWsRequest included, with the
     * caller's Gson.
     */
    override fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    /**
     * Must match the REQUEST_ID passed to the base constructor.
     */
    override fun getMethod(): String {
        return REQUEST_ID
    }
}
