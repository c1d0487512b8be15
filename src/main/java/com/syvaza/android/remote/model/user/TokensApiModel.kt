/*
 * Gson holder for the authentication and refresh token strings returned together.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

class TokensApiModel(
        @SerializedName("authentication") val authentication: String,
        @SerializedName("refresh") val refresh: String
)
