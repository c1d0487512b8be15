/*
 * Gson model of a daily task: its type, a RemoteCurrency reward, progress, accomplished state and
 * repetition count. endTime keeps the endTimestamp value as an unparsed string.
 */
package com.syvaza.android.remote.model.common

import com.syvaza.android.remote.model.battle.RemoteCurrency
import com.google.gson.annotations.SerializedName

class RemoteDailyTask(
    @SerializedName("type")
    var type: String,
    @SerializedName("reward")
    var reward: RemoteCurrency,
    @SerializedName("endTimestamp")
    var endTime: String,
    @SerializedName("progressPercent")
    var progressPercent: Int,
    @SerializedName("accomplished")
    var accomplished: Boolean,
    @SerializedName("numberOfRepetition")
    var numberOfRepetition: Int
)
