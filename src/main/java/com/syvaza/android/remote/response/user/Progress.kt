/*
 * Gson-mapped level progress: level number, title, experience points and a completion percentage.
 */
package com.syvaza.android.remote.response.user

import com.google.gson.annotations.SerializedName

/**
 * Only progressPercentage is declared nullable; it still defaults to 0, not null, when its key is
 * missing.
 */
data class Progress(
    @SerializedName("level")
    var level: Int = 0,

    @SerializedName("levelTitle")
    var levelTitle: String = "",

    @SerializedName("xp")
    var xp: Int = 0,

    @SerializedName("progressPercentage")
    var progressPercentage: Int? = 0
)
