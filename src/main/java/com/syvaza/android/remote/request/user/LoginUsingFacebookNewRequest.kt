/*
 * Builds the request for user.authentication.loginUsingFacebookSecondary by wrapping an access
 * token, an optional referral code and registration metadata in Params and passing them to
 * BaseRequest.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class LoginUsingFacebookNewRequest(accessToken: String, referralCode: String?, metadata: RegistrationMetadata) : BaseRequest(Params(accessToken, referralCode, metadata)) {

    /**
     * The id is the class simple name, so it differs from the method string.
     */
    override fun getId(): String =
        LoginUsingFacebookNewRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.authentication.loginUsingFacebookSecondary"

    /**
     * The fields are private and reached only through Gson reflection; the null defaults go unused
     * because the outer constructor always passes all three values.
     */
    class Params(@SerializedName("accessToken") private var accessToken: String? = null, @SerializedName("referralCode") private var referralCode: String? = null, @SerializedName("metadata") private var metadata: RegistrationMetadata) : BaseRequest.Params()
}
