/*
 * Gson maps a game skill overview from JSON: the game, its ranking score, badge and level.
 */
package com.syvaza.android.remote.model.game

import com.google.gson.annotations.SerializedName

data class RemoteGameSkillOverview constructor(
    @SerializedName("game")
    val game: RemoteGame,
    @SerializedName("rankingScore")
    val rankingScore: Int,
    @SerializedName("badge")
    val badge: String,
    @SerializedName("level")
    val level: Int
)
