/*
 * Builds the request for user.authentication.loginUsingGoogle, sending the sign-in token with an
 * optional referral code and registration metadata through Params to BaseRequest.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class LoginUsingGoogleRequest(token: String, referralCode: String?, metadata: RegistrationMetadata) : BaseRequest(Params(token, referralCode, metadata)) {

    override fun getId(): String =
        LoginUsingGoogleRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.authentication.loginUsingGoogle"

    /**
     * The token goes out under the key token rather than accessToken, and its empty default is
     * never used because the outer constructor always passes the token.
     */
    class Params(
        @SerializedName("token") private var token: String = "", @SerializedName("referralCode") private var referralCode: String? = null,
        @SerializedName("metadata") private var metadata: RegistrationMetadata
    ) : BaseRequest.Params()
}
