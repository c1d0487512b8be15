/*
 * Gson reads two activity counters under result; each counter is 0 when its key is missing, and
 * result is null when the object is.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class UnreadActivityCountResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {

        @SerializedName("unreadActivityCount")
        var unreadActivityCount: Int = 0

        @SerializedName("unclaimedActivityCount")
        var unclaimedActivityCount: Int = 0
    }
}
