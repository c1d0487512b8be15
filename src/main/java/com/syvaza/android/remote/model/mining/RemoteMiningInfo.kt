/*
 * Describes one mining period read from JSON: the amounts mined at its start and end, its start
 * and end times, and three per-day rates.
 */
package com.syvaza.android.remote.model.mining

import com.google.gson.annotations.SerializedName

/**
 * Times stay as raw strings and amounts as Int, so any date parsing or arithmetic is left to the
 * code that reads these fields.
 */
data class RemoteMiningInfo constructor(
    @SerializedName("tokenCentsMinedBegin")
    val tokenCentsMinedBegin: Int,
    @SerializedName("tokenCentsMinedEnd")
    val tokenCentsMinedEnd: Int,
    @SerializedName("miningStart")
    val miningStart: String,
    @SerializedName("miningEnd")
    val miningEnd: String,
    @SerializedName("miningRateTokenCentsPerDay")
    val miningRateTokenCentsPerDay: Int,
    @SerializedName("tierMiningRateTokenCentsPerDay")
    val tierMiningRateTokenCentsPerDay: Int,
    @SerializedName("teamMiningRateTokenCentsPerDay")
    val teamMiningRateTokenCentsPerDay: Int
)
