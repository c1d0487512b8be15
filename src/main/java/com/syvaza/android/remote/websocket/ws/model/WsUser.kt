/*
 * Holds one user's id, nickname and photo URL, which Gson maps from matching JSON keys.
 */
package com.syvaza.android.remote.websocket.ws.model

import com.google.gson.annotations.SerializedName

data class WsUser(
        @SerializedName("id") val id: Int,
        @SerializedName("nickname") val nickname: String,
        @SerializedName("photoUrl") val photoUrl: String
)
