/*
 * Maps a JSON object's integer "seed" field for Gson.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteGameMetadata(
    @SerializedName("seed") val seed: Int,
)
