package com.syvaza.android.remote.model.league

import com.syvaza.android.remote.model.common.RemoteSmallPartner
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.syvaza.android.remote.model.game.RemoteGame
import com.google.gson.annotations.SerializedName

/**
 * One league the user has joined, as league.getJoined sends it; myRanking, specificGames, partner
 * and dailyPrizePool are null when absent from the JSON.
 */
data class RemoteLeague(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("resetTimestamp") val resetTimestamp: String,
    @SerializedName("myRanking") val myRanking: RemoteLeagueRanking?,
    @SerializedName("myLeagueRank") val myLeagueRank: RemoteLeagueRank,
    @SerializedName("ranks") val ranks: ArrayList<RemoteLeagueRank>,
    @SerializedName("specificGames") val specificGames: ArrayList<RemoteGame>?,
    @SerializedName("partner") val partner: RemoteSmallPartner?,
    @SerializedName("dailyPrizePool") val dailyPrizePool: RemoteVirtualToken?,
    @SerializedName("userCount") val userCount: Int,
)
