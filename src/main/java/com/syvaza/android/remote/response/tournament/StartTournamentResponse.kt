/*
 * Gson parses the start-tournament reply here; result carries a join hash string.
 */
package com.syvaza.android.remote.response.tournament

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class StartTournamentResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Empty string when the key is missing.
         */
        @SerializedName("joinHash")
        var joinHash: String = ""
    }
}
