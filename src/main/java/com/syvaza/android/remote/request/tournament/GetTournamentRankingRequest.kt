/*
 * Builds a tournament.getRanking call for one tournament, sending its id and a required Pagination
 * under the Gson keys tournamentId and pagination. The request id equals the method name.
 */
package com.syvaza.android.remote.request.tournament

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetTournamentRankingRequest(
    tournamentId: Int,
    pagination: Pagination,
) : BaseRequest(Params(tournamentId, pagination)) {
    override fun getId() = getMethod()

    override fun getMethod() = "tournament.getRanking"

    class Params(
        @SerializedName("tournamentId")
        val tournamentId: Int,
        @SerializedName("pagination")
        val pagination: Pagination,
    ) : BaseRequest.Params()
}
