/*
 * Gson parses the user activity reply, listing activity entries under result.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteUserActivity
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class ActivityResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Starts as an empty list, so a missing key yields no entries.
         */
        @SerializedName("activities")
        var activities: ArrayList<RemoteUserActivity> = arrayListOf()
    }
}
