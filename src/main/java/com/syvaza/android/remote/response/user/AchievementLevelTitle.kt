/*
 * Gson target pairing the old and new level titles as strings.
 */
package com.syvaza.android.remote.response.user

import com.google.gson.annotations.SerializedName

data class AchievementLevelTitle(

    @SerializedName("old")
    val old: String,
    @SerializedName("new")
    val new: String
)
