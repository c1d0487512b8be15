/*
 * Builds the request for user.authentication.loginUsingFacebook. Apart from that method name, it
 * carries the same token, optional referral code and metadata Params as
 * LoginUsingFacebookNewRequest.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class LoginUsingFacebookRequest(accessToken: String, referralCode: String?, metadata: RegistrationMetadata) : BaseRequest(Params(accessToken, referralCode, metadata)) {

    override fun getId(): String =
        LoginUsingFacebookRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.authentication.loginUsingFacebook"

    /**
     * The private fields are written by Gson under their SerializedName keys. The null defaults go
     * unused because the outer constructor supplies every argument.
     */
    class Params(@SerializedName("accessToken") private var accessToken: String? = null, @SerializedName("referralCode") private var referralCode: String? = null, @SerializedName("metadata") private var metadata: RegistrationMetadata) :
            BaseRequest.Params()
}
