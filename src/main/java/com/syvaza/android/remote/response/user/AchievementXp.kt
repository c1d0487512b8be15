/*
 * Gson target holding the old and new xp values as integers.
 */
package com.syvaza.android.remote.response.user

import com.google.gson.annotations.SerializedName

data class AchievementXp(

    @SerializedName("old")
    val old: Int,
    @SerializedName("new")
    val new: Int
)
