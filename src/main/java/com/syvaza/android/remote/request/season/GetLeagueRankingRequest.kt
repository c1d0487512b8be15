/*
 * Builds the "league.getRanking" call, sending a league id together with a Pagination object
 * nested under the "pagination" key of Params.
 */
package com.syvaza.android.remote.request.season

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetLeagueRankingRequest(
    leagueId: Int,
    pagination: Pagination,
) : BaseRequest(
    params = Params(
        leagueId = leagueId,
        pagination = pagination,
    )
) {
    /**
     * Uses the simple class name as the id, so it differs from the "league.getRanking" method
     * string.
     */
    override fun getId(): String = GetLeagueRankingRequest::class.java.simpleName

    override fun getMethod(): String = METHOD_NAME

    class Params(
        @SerializedName("leagueId") val leagueId: Int,
        @SerializedName("pagination") val pagination: Pagination,
    ) : BaseRequest.Params()

    companion object {
        const val METHOD_NAME = "league.getRanking"
    }
}
