/*
 * Reply telling whether the caller is geo-blocked.
 */
package com.syvaza.android.remote.response.common

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetGeoBlockStatusResponse: BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Defaults to false, so a missing key reads as not blocked.
         */
        @SerializedName("isGeoBlocked")
        var isGeoBlocked: Boolean = false
    }
}
