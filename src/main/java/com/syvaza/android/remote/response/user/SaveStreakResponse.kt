/*
 * Gson maps the result object to a nested Result carrying one RemoteVirtualToken, and each level
 * is null when its JSON key is absent.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class SaveStreakResponse : BaseResponse() {
    @SerializedName("result")
    var result: Result? = null
    class Result {
        @SerializedName("virtualToken")
        var virtualToken: RemoteVirtualToken? = null
    }
}
