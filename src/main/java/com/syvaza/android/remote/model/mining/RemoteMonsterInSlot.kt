/*
 * Gson model of a monster placed in a mining slot: its lock end time, kept as the raw JSON string,
 * whether a claim is open, its mining streak and streak rate, and the reward built up so far.
 */
package com.syvaza.android.remote.model.mining

import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.model.monster.RemoteMonster
import com.google.gson.annotations.SerializedName

data class RemoteMonsterInSlot(
    @SerializedName("userMonster") val userMonster: RemoteMonster,
    @SerializedName("lockedUntil") val lockedUntil: String,
    @SerializedName("isClaimAvailable") val isClaimAvailable: Boolean,
    @SerializedName("miningStreak") val miningStreak: Int,
    @SerializedName("miningStreakRate") val miningStreakRate: Double,
    @SerializedName("currentReward") val currentReward: RemoteVirtualToken,
)
