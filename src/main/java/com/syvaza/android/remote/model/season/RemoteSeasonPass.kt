/*
 * Tells whether the season pass was bought, and gives its store product id.
 */
package com.syvaza.android.remote.model.season

import com.google.gson.annotations.SerializedName

data class RemoteSeasonPass(
    @SerializedName("isPurchased") val isPurchased: Boolean,
    @SerializedName("googleProductId") val googleProductId: String,
)
