/*
 * Reply holding a single game in its result.
 */
package com.syvaza.android.remote.response.game

import com.syvaza.android.remote.model.game.RemoteGame
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GameResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Reading this throws if result lacked a game key.
         */
        @SerializedName("game")
        lateinit var game : RemoteGame
    }
}
