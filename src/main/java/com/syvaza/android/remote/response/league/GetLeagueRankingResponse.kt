/*
 * Gson-mapped league ranking response carrying the full ranking list plus the authenticated user's
 * entry, both inside a nullable result.
 */
package com.syvaza.android.remote.response.league

import com.syvaza.android.remote.model.league.RemoteLeagueRanking
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetLeagueRankingResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Null when the payload has no "authenticatedUser" entry, whereas ranking falls back to an
         * empty list.
         */
        @SerializedName("authenticatedUser")
        var authenticatedUser: RemoteLeagueRanking? = null

        @SerializedName("ranking")
        var ranking: ArrayList<RemoteLeagueRanking> = arrayListOf()
    }
}
