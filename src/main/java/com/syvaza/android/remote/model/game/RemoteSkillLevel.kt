/*
 * Gson-mapped skill level record pairing an integer ranking score and level with a badge string.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteSkillLevel(
    @SerializedName("rankingScore")
    val rankingScore: Int,
    @SerializedName("badge")
    val badge: String,
    @SerializedName("level")
    val level: Int
)
