/*
 * A response whose optional result holds recent WsActivity items, and it stays null when the reply
 * has no result.
 */
package com.syvaza.android.remote.websocket.ws.response

import com.syvaza.android.remote.websocket.ws.model.WsActivity
import com.google.gson.annotations.SerializedName
import com.syvaza.android.remote.websocket.BaseWsResponse

class SubscribeLiveActivityWsResponse : BaseWsResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Result has a no-arg constructor, so this list stays empty when the key is missing.
         */
        @SerializedName("lastLiveActivities")
        var lastLiveActivities: ArrayList<WsActivity> = arrayListOf()
    }
}
