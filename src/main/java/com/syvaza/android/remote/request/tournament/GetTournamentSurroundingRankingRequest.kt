/*
 * Builds a tournament.getSurroundingRanking call for one tournament. It sends the tournamentId
 * together with betterUsersCount and worseUsersCount, and either count may be passed as null.
 */
package com.syvaza.android.remote.request.tournament

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetTournamentSurroundingRankingRequest(
    tournamentId: Int,
    betterUsersCount: Int?,
    worseUsersCount: Int?,
) : BaseRequest(Params(tournamentId, betterUsersCount, worseUsersCount)) {
    /**
     * The id is the method name, so it does not vary with the tournament or the counts.
     */
    override fun getId() = getMethod()

    override fun getMethod() = "tournament.getSurroundingRanking"

    class Params(
        @SerializedName("tournamentId")
        val tournamentId: Int,
        @SerializedName("betterUsersCount")
        val betterUsersCount: Int?,
        @SerializedName("worseUsersCount")
        val worseUsersCount: Int?,
    ) : BaseRequest.Params()
}
