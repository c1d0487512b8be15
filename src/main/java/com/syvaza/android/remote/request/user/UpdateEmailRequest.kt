/*
 * Sends only a new email through the shared "user.updateProfile" method, wrapping it in Params for
 * BaseRequest.
 */
package com.syvaza.android.remote.request.user

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class UpdateEmailRequest(email: String) : BaseRequest(Params(email)) {

    class Params(
        @SerializedName("email")
        val email: String
    ) : BaseRequest.Params()

    /**
     * Yields "UpdateEmailRequest", unlike the shared method name.
     */
    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "user.updateProfile"
    }
}
