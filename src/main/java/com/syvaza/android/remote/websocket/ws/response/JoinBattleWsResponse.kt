package com.syvaza.android.remote.websocket.ws.response

import a.b.a.a.a.b.b_2

import com.google.gson.annotations.SerializedName

class JoinBattleWsResponse : b_2() {

    @field:SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Gson sets this by reflection. If the key is absent, reading it throws
         * UninitializedPropertyAccessException.
         */
        @field:SerializedName("joinHash")
        lateinit var joinHash: String
    }
}
