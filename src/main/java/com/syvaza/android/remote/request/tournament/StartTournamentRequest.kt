/*
 * Builds a tournament.start call carrying a tournamentId and a metadata string.
 */
package com.syvaza.android.remote.request.tournament

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class StartTournamentRequest(
    tournamentId: Int,
    metadata: String,
) : BaseRequest(Params(tournamentId, metadata)) {
    /**
     * The id is the fixed class simple name, shared by all instances and not derived from
     * tournamentId.
     */
    override fun getId() = StartTournamentRequest::class.java.simpleName

    override fun getMethod() = "tournament.start"

    class Params(
        @SerializedName("tournamentId")
        val tournamentId: Int,
        @SerializedName("metadata")
        val metadata: String
    ) : BaseRequest.Params()
}
