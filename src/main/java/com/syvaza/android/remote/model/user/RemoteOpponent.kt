/*
 * Holds one opponent as read from JSON: their user, type and match status, plus a score that may
 * be null.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemoteOpponent(
    @SerializedName("user")
    val user: RemoteUser,
    @SerializedName("type")
    val type: String,
    @SerializedName("score")
    val score: Int?,
    @SerializedName("matchStatus")
    val matchStatus: String,
)
