/*
 * Carries one user's result for a finished battle as Gson maps it from JSON keys: score, end type,
 * optional rewards, streak and streak-save data, level-up, and score records. The nullable fields
 * mark the parts a response can leave out.
 */
package com.syvaza.android.remote.model.battle

import com.syvaza.android.remote.model.common.RemoteStreak
import com.syvaza.android.remote.model.currency.RemoteBattleReward
import com.syvaza.android.remote.model.user.RemoteUser
import com.google.gson.annotations.SerializedName

data class RemoteUserBattleResult(
    @SerializedName("score")
    var score: Int,
    @SerializedName("user")
    var user: RemoteUser,
    @SerializedName("endType")
    var endType: String,
    @SerializedName("reward")
    var reward: RemoteBattleReward?,
    @SerializedName("piggyBankReward")
    var piggyBankReward: RemoteBattleReward?,
    @SerializedName("streak")
    var streak: RemoteStreak?,
    @SerializedName("streakSave")
    var streakSave: RemoteSaveStreak?,
    @SerializedName("bestScore")
    var bestScore: Int,
    @SerializedName("highScore")
    var highScore: Int,
    @SerializedName("highScoreImproved")
    var highScoreImproved: Boolean,
    @SerializedName("levelUp")
    var levelUp: Int?,
)
