/*
 * Holds one live activity entry that Gson reads from websocket JSON, linking a battle and
 * tournament to the nested game, reward and user objects.
 */
package com.syvaza.android.remote.websocket.ws.model

import com.google.gson.annotations.SerializedName

data class LiveActivity(
    @SerializedName("battleId")
    val battleId: Int = 0,
    @SerializedName("battleType")
    val battleType: String,
    @SerializedName("tournamentId")
    val tournamentId: Int = 0,
    @SerializedName("tournamentType")
    val tournamentType: String,
    @SerializedName("game")
    val game: WsGame,
    @SerializedName("reward")
    val reward: WsReward,
    @SerializedName("user")
    val user: WsUser,
    @SerializedName("createdTimestamp")
    val createdTimestamp: String,
)
