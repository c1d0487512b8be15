/*
 * Holds a single JSON flag for whether push is enabled.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemotePushSettings(
    @SerializedName("pushEnabled")
    val pushEnabled: Boolean
)
