/*
 * Describes one mining tier read from JSON: its id, its minimum user count, the total and
 * remaining pool, a cap per user, base and team-member daily rates, and an active flag.
 */
package com.syvaza.android.remote.model.mining

import com.google.gson.annotations.SerializedName

data class RemoteMiningTier constructor(
    @SerializedName("id")
    val id: Int,
    @SerializedName("minUsers")
    val minUsers: Int,
    @SerializedName("tokenCentsPool")
    val tokenCentsPool: Int,
    @SerializedName("tokenCentsPoolRemaining")
    val tokenCentsPoolRemaining: Int,
    @SerializedName("tokenCentsCapPerUser")
    val tokenCentsCapPerUser: Int,
    @SerializedName("baseRateTokenCentsPerDay")
    val baseRateTokenCentsPerDay: Int,
    @SerializedName("teamMemberRateTokenCentsPerDay")
    val teamMemberRateTokenCentsPerDay: Int,
    @SerializedName("active")
    val active: Boolean
)
