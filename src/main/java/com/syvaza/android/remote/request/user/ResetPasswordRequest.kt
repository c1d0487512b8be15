/*
 * Builds the request for user.resetPassword, sending one email value under the key email.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class ResetPasswordRequest(email: String) : BaseRequest(Params(email)) {

    /**
     * The id is the class simple name, not the method string.
     */
    override fun getId(): String =
        ResetPasswordRequest::class.java.simpleName
    override fun getMethod(): String =
        "user.resetPassword"

    class Params(@SerializedName("email") val email: String) : BaseRequest.Params()
}
