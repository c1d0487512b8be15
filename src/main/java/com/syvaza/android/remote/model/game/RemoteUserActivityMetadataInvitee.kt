/*
 * Gson-mapped invitee with id, nickname and a nullable image, where id defaults to 0 when built in
 * code.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteUserActivityMetadataInvitee(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("image")
    val image: String?,
)
