/*
 * Reply with a skill overview, given as a list of games inside result.
 */
package com.syvaza.android.remote.response.game

import com.syvaza.android.remote.model.game.RemoteGame
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetGameSkillOverviewResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Starts as an empty list, so a missing key gives no entries instead of an exception.
         */
        @SerializedName("skillOverview")
        var skillOverview : ArrayList<RemoteGame> = arrayListOf()
    }
}
