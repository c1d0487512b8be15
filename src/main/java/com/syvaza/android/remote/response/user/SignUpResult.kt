/*
 * Gson fills these fields from JSON, and user and authenticationTokens are lateinit, so reading
 * one that Gson never set throws.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.user.RemoteReferral
import com.syvaza.android.remote.model.user.RemoteUser
import com.syvaza.android.remote.model.user.TokensApiModel
import com.google.gson.annotations.SerializedName

class SignUpResult {
    /**
     * Reads true when the JSON omits this key.
     */
    @SerializedName("newRegistration")
    var newRegistration: Boolean = true

    @SerializedName("user")
    lateinit var user: RemoteUser

    @SerializedName("authenticationTokens")
    lateinit var authenticationTokens: TokensApiModel

    @SerializedName("referral")
    var referral: RemoteReferral? = null

}
