/*
 * Gson-mapped game metadata giving a landscape flag and an integer pauseScorePenalization value.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteMetadata(
    @SerializedName("isLandscape")
    val isLandscape: Boolean,
    @SerializedName("pauseScorePenalization")
    val pauseScorePenalization: Int
)
