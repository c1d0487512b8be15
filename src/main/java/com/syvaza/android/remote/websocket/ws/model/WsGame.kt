/*
 * Carries a game's id, name and image string, nested inside live activity payloads.
 */
package com.syvaza.android.remote.websocket.ws.model

import com.google.gson.annotations.SerializedName

data class WsGame(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val image: String,
)
