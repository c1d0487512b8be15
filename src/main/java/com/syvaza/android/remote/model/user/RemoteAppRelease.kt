/*
 * Describes one app release as Gson reads it from JSON: rollout type, changelog, APK URL, version
 * name and integer version code.
 */
package com.syvaza.android.remote.model.user

import com.google.gson.annotations.SerializedName

data class RemoteAppRelease(
    @SerializedName("rolloutType")
    val rolloutType: String,
    @SerializedName("changelog")
    val changelog: String,
    @SerializedName("apkUrl")
    val apkUrl: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("versionCode")
    val versionCode: Int
)
