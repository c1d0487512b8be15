/*
 * Gson target for a level change: the old and new level numbers and a currency reward.
 */
package com.syvaza.android.remote.response.user

import com.syvaza.android.remote.model.currency.RemoteCurrency
import com.google.gson.annotations.SerializedName

data class AchievementLevel(

    @SerializedName("old")
    val old: Int,
    @SerializedName("new")
    val new: Int,
    @SerializedName("reward")
    val reward: RemoteCurrency
)
