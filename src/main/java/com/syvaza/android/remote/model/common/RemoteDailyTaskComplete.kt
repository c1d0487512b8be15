/*
 * Gson model for a completed daily task: its type string and a repetition count that defaults to
 * 1.
 */
package com.syvaza.android.remote.model.common

import com.google.gson.annotations.SerializedName

class RemoteDailyTaskComplete(
    @SerializedName("numberOfRepetitions")
    var numberOfRepetitions: Int = 1,
    @SerializedName("type")
    var type: String = "",
)
