/*
 * Gson maps the JSON result object into a nested Result that holds the referral, and each level
 * stays null when its key is absent.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteReferral
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class LinkReferralResponse : BaseResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("referral")
        var referral: RemoteReferral? = null
    }
}
