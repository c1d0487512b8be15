/*
 * Gson-mapped game position entry holding an integer position and an integer prizeDistribution
 * value.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteUserActivityMetadataGamePosition(
    @SerializedName("position")
    val position: Int,
    @SerializedName("prizeDistribution")
    val prizeDistribution: Int
)
