/*
 * Gson model that pairs a game id with its cumulative score.
 */
package com.syvaza.android.remote.model.common

import com.google.gson.annotations.SerializedName

class RemoteCumulativeScore(
    @SerializedName("gameId")
    var gameId: Int,

    @SerializedName("score")
    var score: Int,
)
