package com.syvaza.android.remote.websocket.ws.model

import com.google.gson.annotations.SerializedName

/**
 * Holds the reward amount as a Long of virtualTokenCents, defaulting to zero.
 */
data class WsReward(
    @SerializedName("virtualTokenCents")
    val virtualTokenCents: Long = 0L,
)
