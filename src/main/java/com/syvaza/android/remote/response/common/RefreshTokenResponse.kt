/*
 * Reply carrying fresh authentication tokens in its result.
 */
package com.syvaza.android.remote.response.common

import com.syvaza.android.remote.model.user.TokensApiModel
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class RefreshTokenResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * This is lateinit, so reading it throws when the JSON result had no authenticationTokens
         * key.
         */
        @SerializedName("authenticationTokens")
        lateinit var authenticationTokens : TokensApiModel
    }
}
