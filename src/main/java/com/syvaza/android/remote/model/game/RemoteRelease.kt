/*
 * Gson-mapped release record with its id, number, url, size and jsVersion string, each read from
 * the matching JSON key.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteRelease(

    @SerializedName("id")
    val id: Int,

    @SerializedName("number")
    val number: Int,

    @SerializedName("url")
    val url: String,

    @SerializedName("size")
    val size: Int,

    @SerializedName("jsVersion")
    val jsVersion: String
)
