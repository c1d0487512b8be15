/*
 * Gson-mapped record of a game pause, with score and play time, its trigger string, and a mutable
 * duration.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteGamePause(

    @SerializedName("score")
    val score: Int,

    @SerializedName("playTime")
    val playTime: Long,

    @SerializedName("trigger")
    val trigger: String,

    @SerializedName("duration")
    var duration: Int

)
