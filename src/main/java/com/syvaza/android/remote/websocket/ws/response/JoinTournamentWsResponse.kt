/*
 * Gson target for the tournament join reply; result stays null without "result".
 */
package com.syvaza.android.remote.websocket.ws.response

import com.syvaza.android.remote.websocket.BaseWsResponse

import com.google.gson.annotations.SerializedName

class JoinTournamentWsResponse : BaseWsResponse() {
    @field:SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Lateinit: reading it throws when joinHash was missing from the reply.
         */
        @field:SerializedName("joinHash")
        lateinit var joinHash: String
    }
}
