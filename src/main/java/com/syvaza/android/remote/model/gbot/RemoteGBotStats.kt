package com.syvaza.android.remote.model.gbot

import com.google.gson.annotations.SerializedName

/**
 * The twelve stat values of a gBot, sent both as its current and its starting stats.
 */
data class RemoteGBotStats(
    @SerializedName("energyCores") var energyCores: Int,
    @SerializedName("mop") var mop: Int,
    @SerializedName("cop") var cop: Int,
    @SerializedName("strength") var strength: Int,
    @SerializedName("speed") var speed: Int,
    @SerializedName("battery") var battery: Int,
    @SerializedName("hp") var hp: Int,
    @SerializedName("attack") var attack: Int,
    @SerializedName("defense") var defense: Int,
    @SerializedName("critical") var critical: Int,
    @SerializedName("luck") var luck: Int,
    @SerializedName("special") var special: Int
)
