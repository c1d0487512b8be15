/*
 * Holds a won-battle activity entry parsed by Gson, with the same battle, game, user and timestamp
 * keys as LiveActivity.
 */
package com.syvaza.android.remote.websocket.ws.model

import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.google.gson.annotations.SerializedName

/**
 * The differences are that reward is a RemoteCurrency rather than WsReward, and tournament fields
 * are absent.
 */
data class LiveActivityUserWonBattle(
        @SerializedName("battleId")
        val battleId: Int = 0,
        @SerializedName("battleType")
        val battleType: String,
        @SerializedName("game")
        val game: WsGame,
        @SerializedName("reward")
        val reward: RemoteCurrency,
        @SerializedName("user")
        val user: WsUser,
        @SerializedName("createdTimestamp")
        val createdTimestamp: String
)
