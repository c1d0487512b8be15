/*
 * Gson model of a partner summary: a numeric id and a name, two color strings, and an optional
 * image and link kept as raw strings.
 */
package com.syvaza.android.remote.model.common

import com.google.gson.annotations.SerializedName

class RemoteSmallPartner(
    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("image")
    var image: String?,

    @SerializedName("color1")
    var color1: String,

    @SerializedName("color2")
    var color2: String,

    @SerializedName("link")
    var link: String?
)
