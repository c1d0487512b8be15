/*
 * Gson model of one battle option: fee tier, entry fee, reward, whether an opponent is ready, and
 * the recent player count.
 */
package com.syvaza.android.remote.model.battle

import com.google.gson.annotations.SerializedName

data class RemoteBattleMode(
    @SerializedName("entryFeeTier")
    val entryFeeTier: Int,
    @SerializedName("entryFee")
    var entryFee: RemoteCurrency,
    @SerializedName("reward")
    var reward: RemoteCurrency,
    @SerializedName("opponentReady")
    var opponentReady: Boolean,
    @SerializedName("playerCountInLast24Hours")
    var playerCountInLast24Hours: Int
)
