/*
 * Builds the request for the user.linkReferral method, handing BaseRequest a Params object that
 * carries one referral code value.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class LinkReferralRequest(email: String) : BaseRequest(Params(email)) {

    override fun getId(): String =
        LinkReferralRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.linkReferral"

    /**
     * Gson writes the single value under the JSON key referralCode.
     */
    class Params(@SerializedName("referralCode") val referralCode: String) : BaseRequest.Params()
}
