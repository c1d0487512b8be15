/*
 * Builds the "user.authentication.refreshToken" request, which sends the given refresh token as
 * its only parameter under the "refreshToken" key.
 */
package com.syvaza.android.remote.request.common

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class RefreshTokenRequest(
    refreshToken: String
) : BaseRequest(
    Params(
        refreshToken
    )
) {
    /**
     * The id is the simple class name of this request.
     */
    override fun getId(): String = RefreshTokenRequest::class.java.simpleName

    override fun getMethod(): String = "user.authentication.refreshToken"

    class Params(
        @SerializedName("refreshToken") val refreshToken: String
    ) : BaseRequest.Params()
}
