/*
 * Gson model of one league leaderboard entry: a user's rank and score, an optional reward box, and
 * flags saying whether to show the reward or a fall.
 */
package com.syvaza.android.remote.model.league

import com.syvaza.android.remote.model.currency.RemoteBox
import com.syvaza.android.remote.model.user.RemoteUser
import com.google.gson.annotations.SerializedName

/**
 * user, reward and monsterBonus are nullable, so a JSON entry without those keys still parses,
 * leaving them null.
 */
data class RemoteLeagueRanking(
    @SerializedName("rank") val rank: Int,
    @SerializedName("score") val score: Int,
    @SerializedName("user") val user: RemoteUser?,
    @SerializedName("reward") val reward: RemoteBox?,
    @SerializedName("showReward") val showReward: Boolean,
    @SerializedName("showFall") val showFall: Boolean,
    @SerializedName("monsterBonus") val monsterBonus: Int?,
)
