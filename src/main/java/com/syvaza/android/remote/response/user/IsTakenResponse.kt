/*
 * Gson fills this envelope from JSON; result stays null if that key is absent, and a missing
 * isTaken reads false.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class IsTakenResponse : BaseResponse() {
    @SerializedName("result")
    var result: Result? = null
    class Result {
        @SerializedName("isTaken")
        var isTaken: Boolean = false
    }
}
