/*
 * Builds the request for user.authentication.registerAnonymousUser, sending an optional referral
 * code and registration metadata along with a fixed platform value.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class RegisterAnonymousUserRequest(referralCode: String?, metadata: RegistrationMetadata) :
    BaseRequest(Params(referralCode, metadata)) {

    override fun getId(): String =
        RegisterAnonymousUserRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.authentication.registerAnonymousUser"

    class Params(@SerializedName("referralCode") val referralCode: String?, @SerializedName("metadata") val metadata: RegistrationMetadata) : BaseRequest.Params() {
        /**
         * This is set in the class body rather than taken as a parameter, so every anonymous
         * registration reports the platform as android.
         */
        @SerializedName("platform")
        val platform: String = "android"
    }
}
