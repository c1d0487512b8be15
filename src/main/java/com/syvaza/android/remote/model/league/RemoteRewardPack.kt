/*
 * Gson model pairing a reward box with the rank that earns it.
 */
package com.syvaza.android.remote.model.league

import com.syvaza.android.remote.model.currency.RemoteBox
import com.google.gson.annotations.SerializedName

/**
 * The JSON key rewardBox is read into the property rewardPack.
 */
data class RemoteRewardPack(
    @SerializedName("rewardBox") val rewardPack: RemoteBox,
    @SerializedName("rank") val rank: Int
)
