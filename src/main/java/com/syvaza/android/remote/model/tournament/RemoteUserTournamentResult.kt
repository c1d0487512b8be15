/*
 * Holds one user's standing in a tournament as read from JSON by Gson: best and current score,
 * rank, the user, and an optional reward.
 */
package com.syvaza.android.remote.model.tournament

import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.syvaza.android.remote.model.user.RemoteUser
import com.google.gson.annotations.SerializedName

data class RemoteUserTournamentResult(
    @SerializedName("bestScore")
    var bestScore: Int,
    @SerializedName("score")
    var score: Int,
    @SerializedName("rank")
    var rank: Int,
    @SerializedName("user")
    var user: RemoteUser,
    @SerializedName("reward")
    var reward: RemoteCurrency?
)
