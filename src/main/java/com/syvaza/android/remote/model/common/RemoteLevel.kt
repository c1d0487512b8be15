/*
 * Gson model that pairs a level number and title with its minXp threshold and an attached
 * RemoteCurrency reward.
 */
package com.syvaza.android.remote.model.common

import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.google.gson.annotations.SerializedName

class RemoteLevel(
    @SerializedName("level")
    var level: Int,
    @SerializedName("levelTitle")
    var levelTitle: String,
    @SerializedName("minXp")
    var minXp: Int,
    @SerializedName("reward")
    var reward: RemoteCurrency
)
