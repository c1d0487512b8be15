/*
 * Groups the level, level-title and xp changes; each defaults to null so any can be missing.
 */
package com.syvaza.android.remote.response.user

import com.google.gson.annotations.SerializedName

data class Achievements(

    @SerializedName("level")
    val level: AchievementLevel? = null,
    @SerializedName("levelTitle")
    val levelTitle: AchievementLevelTitle? = null,
    @SerializedName("xp")
    val xp: AchievementXp? = null
)
