/*
 * Builds a tournament.join call with a single tournamentId.
 */
package com.syvaza.android.remote.request.tournament

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class JoinTournamentRequest(
    tournamentId: Int,
) : BaseRequest(Params(tournamentId)) {
    /**
     * The id is the class's simple name rather than the method name used as the id in
     * GetTournamentRequest.
     */
    override fun getId() = JoinTournamentRequest::class.java.simpleName

    override fun getMethod() = "tournament.join"

    class Params(
        @SerializedName("tournamentId")
        val tournamentId: Int
    ) : BaseRequest.Params()
}
