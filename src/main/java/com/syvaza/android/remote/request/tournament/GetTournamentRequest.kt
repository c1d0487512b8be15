/*
 * Builds a tournament.get call that sends a single tournamentId and reuses the method name as the
 * request id.
 */
package com.syvaza.android.remote.request.tournament

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetTournamentRequest(
    tournamentId: Int,
) : BaseRequest(Params(tournamentId)) {
    override fun getId() = getMethod()

    override fun getMethod() = "tournament.get"

    class Params(
        @SerializedName("tournamentId")
        val tournamentId: Int
    ) : BaseRequest.Params()
}
