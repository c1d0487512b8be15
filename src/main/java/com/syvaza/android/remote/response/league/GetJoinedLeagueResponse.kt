/*
 * Gson-mapped response listing the RemoteLeague entries found under "leagues" inside a nullable
 * result.
 */
package com.syvaza.android.remote.response.league

import com.syvaza.android.remote.model.league.RemoteLeague
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetJoinedLeagueResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Defaults to an empty list when the key is absent.
         */
        @SerializedName("leagues")
        var leagues: ArrayList<RemoteLeague> = arrayListOf()
    }
}
