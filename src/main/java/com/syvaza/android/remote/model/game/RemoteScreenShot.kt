package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

/**
 * One tutorial screenshot of a game, given by its image URL.
 */
data class RemoteScreenShot(
    @SerializedName("url") val url: String
)
