/*
 * Pairs a user with an optional rank, reward and virtual token as listed among top earners.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.syvaza.android.remote.model.currency.RemoteVirtualToken
import com.google.gson.annotations.SerializedName

data class RemoteTopEarner(
    @SerializedName("user")
    val user: RemoteUser,
    @SerializedName("virtualToken")
    var virtualToken: RemoteVirtualToken?,
    @SerializedName("rank")
    val rank: Int?,
    @SerializedName("reward")
    val reward: RemoteCurrency?,
)
