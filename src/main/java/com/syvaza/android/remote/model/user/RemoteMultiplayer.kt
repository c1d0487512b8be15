/*
 * Carries an auth token plus an optional room id and backend URL, all held as mutable vars.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemoteMultiplayer(
    @SerializedName("authToken") var authToken: String,
    @SerializedName("roomId") var roomId: String?,
    @SerializedName("backendUrl") var backendUrl: String?
)
