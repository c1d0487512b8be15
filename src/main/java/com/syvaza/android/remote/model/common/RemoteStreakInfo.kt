/*
 * Gson model that pairs a streakDay count with a RemoteCurrency reward, using the JSON keys shown.
 */
package com.syvaza.android.remote.model.common

import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.google.gson.annotations.SerializedName

class RemoteStreakInfo(
    @SerializedName("streakDay")
    var streakDay: Int,
    @SerializedName("reward")
    var reward: RemoteCurrency
)
