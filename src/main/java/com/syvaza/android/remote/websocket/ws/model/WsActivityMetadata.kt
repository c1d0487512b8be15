/*
 * Describes battle metadata parsed by Gson: the entry fee, the game and, optionally, the match
 * status and reward.
 */
package com.syvaza.android.remote.websocket.ws.model

import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.syvaza.android.remote.model.user.RemoteUserActivityMetadataGame
import com.google.gson.annotations.SerializedName

/**
 * Only matchStatus and reward are nullable, so a JSON object without them still maps to null; game
 * uses RemoteUserActivityMetadataGame, not WsGame.
 */
data class WsActivityMetadata(
        @SerializedName("battleId")
        val battleId: Int = 0,
        @SerializedName("battleType")
        val battleType: String,
        @SerializedName("entryFee")
        val entryFee: RemoteCurrency,
        @SerializedName("game")
        val game: RemoteUserActivityMetadataGame,
        @SerializedName("matchStatus")
        val matchStatus: String?,
        @SerializedName("reward")
        val reward: RemoteCurrency?
)
