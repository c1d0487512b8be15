/*
 * Gson model of a claim-all response: the claimed battles, a total reward, and counts of battles
 * and of battles won.
 */
package com.syvaza.android.remote.model.battle

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RemoteClaimAllBattles(
    @SerializedName("battles")
    var battles: ArrayList<RemoteClaimBattle>,
    @SerializedName("totalReward")
    var totalReward: RemoteCurrency,
    @SerializedName("battlesCount")
    var battlesCount: Int,
    @SerializedName("wonBattlesCount")
    var wonBattlesCount: Int
)
