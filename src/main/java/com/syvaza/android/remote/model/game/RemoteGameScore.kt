/*
 * Gson-mapped score submission with score, play time and release number, plus two checksum strings
 * that stay mutable after construction.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteGameScore(

    @SerializedName("score")
    val score: Int,

    @SerializedName("playTime")
    val playTime: Long,

    @SerializedName("releaseNumber")
    val releaseNumber: Int,

    @SerializedName("checkSum")
    var checkSum: String,

    @SerializedName("gameCheckSum")
    var gameCheckSum: String
)
