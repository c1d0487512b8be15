/*
 * Builds the "league.getSurroundingRanking" call for one league id, and getId returns the simple
 * class name, not the method string.
 */
package com.syvaza.android.remote.request.season

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetLeagueSurroundingRankingRequest(
    leagueId: Int,
) : BaseRequest(Params(leagueId = leagueId)) {

    override fun getMethod(): String = METHOD_NAME

    override fun getId(): String = GetLeagueSurroundingRankingRequest::class.java.simpleName

    class Params(
        @SerializedName("leagueId") val leagueId: Int,
    ) : BaseRequest.Params() {

        /**
         * Fixed at 3 in the class body rather than taken by the constructor, so every request
         * sends 3 for both counts.
         */
        @SerializedName("betterUsersCount") val betterUsersCount = 3
        @SerializedName("worseUsersCount") val worseUsersCount = 3
    }

    companion object {
        const val METHOD_NAME = "league.getSurroundingRanking"
    }
}
