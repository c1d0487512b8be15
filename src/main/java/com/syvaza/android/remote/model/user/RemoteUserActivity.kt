/*
 * Describes one user activity entry parsed from JSON by Gson, with each property filled from the
 * key named in its @SerializedName.
 */
package com.syvaza.android.remote.model.user

import com.syvaza.android.remote.response.user.RemoteAssets
import com.google.gson.annotations.SerializedName

/**
 * Metadata is declared non-null, while rewards is nullable for entries that carry none.
 */
data class RemoteUserActivity(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: String,
    @SerializedName("read") val read: Boolean,
    @SerializedName("isClaimed") val isClaimed: Boolean,
    @SerializedName("createdTimestamp") val createdTimestamp: String,
    @SerializedName("metadata") val metadata: RemoteUserActivityMetadata,
    @SerializedName("rewards") val rewards: RemoteAssets?
)
