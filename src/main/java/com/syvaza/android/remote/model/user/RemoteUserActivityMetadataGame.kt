/*
 * Holds the game id, name and image nested in activity metadata, read by Gson from JSON.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemoteUserActivityMetadataGame(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String,
    @SerializedName("image") val image: String
)
