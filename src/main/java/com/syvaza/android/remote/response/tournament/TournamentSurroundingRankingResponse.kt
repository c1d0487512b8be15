/*
 * Gson fills this from a surrounding-ranking reply: the signed-in user's entry, which may be
 * absent, between the betterUsers and worseUsers lists.
 */
package com.syvaza.android.remote.response.tournament

import com.syvaza.android.remote.model.tournament.RemoteTournamentRanking
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class TournamentSurroundingRankingResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("authenticatedUser")
        var authenticatedUser: RemoteTournamentRanking? = null

        /**
         * Both lists are lateinit, so a reply missing either key leaves it unreadable.
         */
        @SerializedName("betterUsers")
        lateinit var betterUsers: ArrayList<RemoteTournamentRanking>

        @SerializedName("worseUsers")
        lateinit var worseUsers: ArrayList<RemoteTournamentRanking>
    }
}
