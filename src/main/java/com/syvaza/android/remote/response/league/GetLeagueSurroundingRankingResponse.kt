/*
 * Gson-mapped response giving the ranking around the authenticated user: that user's own entry
 * plus the betterUsers and worseUsers lists, all inside a nullable result.
 */
package com.syvaza.android.remote.response.league

import com.syvaza.android.remote.model.league.RemoteLeagueRanking
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetLeagueSurroundingRankingResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("authenticatedUser")
        var authenticatedUser: RemoteLeagueRanking? = null

        /**
         * Either neighbour list stays empty when its key is missing, while authenticatedUser stays
         * null.
         */
        @SerializedName("betterUsers")
        var betterUsers: ArrayList<RemoteLeagueRanking> = arrayListOf()

        @SerializedName("worseUsers")
        var worseUsers: ArrayList<RemoteLeagueRanking> = arrayListOf()
    }
}
