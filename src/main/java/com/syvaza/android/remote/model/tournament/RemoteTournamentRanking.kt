/*
 * Holds one user's standing in a tournament, filled by Gson from the JSON keys named in the
 * annotations; only reward may be null.
 */
package com.syvaza.android.remote.model.tournament

import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.syvaza.android.remote.model.user.RemoteUser
import com.google.gson.annotations.SerializedName

data class RemoteTournamentRanking(
    @SerializedName("user") var user: RemoteUser,
    @SerializedName("score") var score: Int,
    @SerializedName("rank") var rank: Int,
    @SerializedName("reward") var reward: RemoteCurrency?,
    @SerializedName("rankTier") var rankTier: Int
)
