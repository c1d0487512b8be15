package com.syvaza.android.remote.websocket.ws.response

import a.b.a.a.a.b.b_2

import com.google.gson.annotations.SerializedName

class JoinTournamentWsResponse : b_2() {
    @field:SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Left unset when the reply lacks joinHash. Access then throws
         * UninitializedPropertyAccessException.
         */
        @field:SerializedName("joinHash")
        lateinit var joinHash: String
    }
}
