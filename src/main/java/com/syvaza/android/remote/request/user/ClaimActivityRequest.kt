/*
 * Sends the "user.claimActivity" call, passing the nullable constructor id as the JSON field
 * "activityId".
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class ClaimActivityRequest(id: Int?) : BaseRequest(Params(id)) {
    /**
     * Id and method repeat the same literal.
     */
    override fun getId(): String = "user.claimActivity"

    override fun getMethod(): String = "user.claimActivity"

    class Params(
        @SerializedName("activityId") val activityId: Int?
    ) : BaseRequest.Params()
}
