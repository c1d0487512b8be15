/*
 * Wraps base64 photo content for JSON, with the extension fixed at png.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemotePhoto(
    @SerializedName("base64Content") val base64Content: String
) {
    /**
     * Declared in the body, so equals, copy and toString ignore it.
     */
    @SerializedName("fileExtension")
    val fileExtension: String = "png"
}
