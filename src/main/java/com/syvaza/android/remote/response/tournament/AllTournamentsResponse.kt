/*
 * Gson maps a tournament-list reply onto this shape, nesting the tournaments under result.
 */
package com.syvaza.android.remote.response.tournament

import com.syvaza.android.remote.model.tournament.RemoteTournaments
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class AllTournamentsResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Reading this before Gson has set it throws UninitializedPropertyAccessException.
         */
        @SerializedName("tournaments")
        lateinit var tournaments: RemoteTournaments
    }
}
