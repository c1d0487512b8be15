/*
 * Holds the join-tournament reply as Gson parses it: a single seed under result.
 */
package com.syvaza.android.remote.response.tournament

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class JoinTournamentResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Keeps 0 when the key is absent.
         */
        @SerializedName("seed")
        var seed: Int = 0
    }
}
