/*
 * Gson reads a reply whose "result" object carries a "drawEvents" array.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteLuckyEvent
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class DrawEventsResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        /**
         * The JSON key differs from the property name, and the list starts empty, so a missing key
         * yields no events.
         */
        @SerializedName("drawEvents")
        var events: ArrayList<RemoteLuckyEvent> = arrayListOf()
    }
}
