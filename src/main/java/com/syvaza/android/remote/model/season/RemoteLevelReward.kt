/*
 * Holds one season level's rewards as Gson parses them from the server: the wins needed, a
 * standard and a premium currency reward, and for each track whether it was claimed and whether
 * claiming is open.
 */
package com.syvaza.android.remote.model.season

import com.syvaza.android.remote.model.currency.RemoteSingleCurrency
import com.google.gson.annotations.SerializedName

data class RemoteLevelReward(
    @SerializedName("level") val level: Int,
    @SerializedName("winsToFinish") val winsToFinnish: Int,
    @SerializedName("standardReward") val standardReward: RemoteSingleCurrency,
    @SerializedName("premiumReward") val premiumReward: RemoteSingleCurrency,
    @SerializedName("standardClaimed") val standardClaimed: Boolean,
    @SerializedName("premiumClaimed") val premiumClaimed: Boolean,
    @SerializedName("standardClaimAvailable") val standardClaimAvailable: Boolean,
    @SerializedName("premiumClaimAvailable") val premiumClaimAvailable: Boolean
)
