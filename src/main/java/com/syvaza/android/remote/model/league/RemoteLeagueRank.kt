package com.syvaza.android.remote.model.league

import com.google.gson.annotations.SerializedName

/**
 * A rank inside a league; rankOrder orders the ranks and rewards pays out by ranking position.
 */
data class RemoteLeagueRank(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String,
    @SerializedName("rankOrder") val rankOrder: Int,
    @SerializedName("rewards") val rewards: ArrayList<RemoteRewardPack>,
)
