/*
 * Gson target for the battle join reply; result stays null when "result" is absent.
 */
package com.syvaza.android.remote.websocket.ws.response

import com.syvaza.android.remote.websocket.BaseWsResponse

import com.google.gson.annotations.SerializedName

class JoinBattleWsResponse : BaseWsResponse() {

    @field:SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Lateinit: reading it throws if the reply omitted joinHash.
         */
        @field:SerializedName("joinHash")
        lateinit var joinHash: String
    }
}
