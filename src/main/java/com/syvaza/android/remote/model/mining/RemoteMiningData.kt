/*
 * Holds the mining summary Gson reads from JSON: a referral code, optional current mining info,
 * team rate figures, a list of tiers and an end date.
 */
package com.syvaza.android.remote.model.mining

import com.google.gson.annotations.SerializedName

/**
 * Because mining is nullable, a response without mining info still parses. The empty list default
 * for miningTiers only applies when Kotlin code builds the object.
 */
data class RemoteMiningData(
    @SerializedName("referralCode")
    var referralCode: String,
    @SerializedName("mining")
    var mining: RemoteMiningInfo?,
    @SerializedName("nextTeamMiningRateTokenCentsPerDay")
    var nextTeamMiningRateTokenCentsPerDay: Int,
    @SerializedName("miningRatePercentagePerTeamMember")
    var miningRatePercentagePerTeamMember: Int,
    @SerializedName("miningTiers")
    var miningTiers: ArrayList<RemoteMiningTier> = arrayListOf(),
    @SerializedName("miningEndDate")
    var miningEndDate: String
)
