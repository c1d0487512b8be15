/*
 * Gson fills this from a tournament ranking reply: a list of ranking entries plus the signed-in
 * user's own entry.
 */
package com.syvaza.android.remote.response.tournament

import com.syvaza.android.remote.model.tournament.RemoteTournamentRanking
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class TournamentRankingResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Nullable, so the reply may leave it out.
         */
        @SerializedName("authenticatedUser")
        var authenticatedUser: RemoteTournamentRanking? = null

        @SerializedName("ranking")
        lateinit var ranking: ArrayList<RemoteTournamentRanking>
    }
}
