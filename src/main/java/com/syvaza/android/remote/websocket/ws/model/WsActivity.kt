/*
 * Wraps one LiveActivity payload together with a type string from the same JSON object.
 */
package com.syvaza.android.remote.websocket.ws.model

import com.google.gson.annotations.SerializedName

data class WsActivity(
    @SerializedName("type")
    val type: String,
    @SerializedName("liveActivity")
    val liveActivity: LiveActivity,
)
