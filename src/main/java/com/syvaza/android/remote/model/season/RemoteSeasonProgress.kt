/*
 * Gives a player's season progress as parsed by Gson. currentLevelInProgress may be null, while
 * the win counts are plain integers.
 */
package com.syvaza.android.remote.model.season

import com.google.gson.annotations.SerializedName

data class RemoteSeasonProgress(
    @SerializedName("lastReachedLevel") val lastReachedLevel: Int,
    @SerializedName("currentLevelInProgress") val currentLevelInProgress: Int?,
    @SerializedName("winsFrom") val winsFrom: Int,
    @SerializedName("winsTo") val winsTo: Int,
    @SerializedName("wins") val wins: Int
)
