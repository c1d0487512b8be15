/*
 * Reply to saving a battle score, where result carries the game-over outcome.
 */
package com.syvaza.android.remote.response.battle

import com.syvaza.android.remote.model.battle.RemoteBattleResult
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class SaveBattleScoreResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Reading this throws UninitializedPropertyAccessException if result had no gameOverResult
         * key.
         */
        @SerializedName("gameOverResult")
        lateinit var gameOverResult: RemoteBattleResult
    }
}
