/*
 * Reply listing games. Result stays null when the JSON has no result key.
 */
package com.syvaza.android.remote.response.game

import com.syvaza.android.remote.model.game.RemoteGame
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class AllGamesResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * This has no default, so reading it throws if games was missing.
         */
        @SerializedName("games")
        lateinit var games : ArrayList<RemoteGame>
    }
}
