package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The email is the only field sent.
 */
class ResetPasswordRequest(email: String) : BaseRequest(Params(email)) {

    override val id: String
        get() = ResetPasswordRequest::class.java.simpleName
    override val method: String
        get() = "user.resetPassword"

    /**
     * Carries only the email field.
     */
    class Params(@SerializedName("email") val email: String) : BaseRequest.Params()
}
