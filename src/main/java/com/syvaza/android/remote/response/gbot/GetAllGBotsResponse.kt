/*
 * Gson-mapped response whose nullable result wraps the RemoteGBot list stored under the "gBots"
 * key.
 */
package com.syvaza.android.remote.response.gbot

import com.syvaza.android.remote.model.gbot.RemoteGBot
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class GetAllGBotsResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * A missing key leaves the empty list from the initializer rather than null.
         */
        @SerializedName("gBots")
        var gBots: ArrayList<RemoteGBot> = arrayListOf()
    }
}
