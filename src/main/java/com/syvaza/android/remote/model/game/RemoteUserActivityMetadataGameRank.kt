/*
 * Gson-mapped rank whose JSON keys id and name fill rankId and rankName, with an image that may be
 * null.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteUserActivityMetadataGameRank(
    @SerializedName("id")
    val rankId: Int = 0,
    @SerializedName("name")
    val rankName: String,
    @SerializedName("image")
    val image: String?,
)
