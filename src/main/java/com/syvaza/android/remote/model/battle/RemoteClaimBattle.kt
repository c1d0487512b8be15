/*
 * One claimable battle with its reward; the JSON key matchStatus maps to the property
 * myMatchStatus.
 */
package com.syvaza.android.remote.model.battle

import com.google.gson.annotations.SerializedName

data class RemoteClaimBattle(
    @SerializedName("battle")
    var battle: RemoteBattle,
    @SerializedName("matchStatus")
    var myMatchStatus: String,
    @SerializedName("reward")
    var reward: RemoteCurrency
)
