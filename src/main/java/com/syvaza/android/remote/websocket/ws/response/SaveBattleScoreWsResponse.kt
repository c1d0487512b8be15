package com.syvaza.android.remote.websocket.ws.response

import a.b.a.a.a.b.b_2

import com.syvaza.android.remote.model.battle.RemoteBattleResult
import com.google.gson.annotations.SerializedName

class SaveBattleScoreWsResponse : b_2() {

    /**
     * Gson leaves both levels null when their keys are absent, so callers must null-check.
     */
    @field:SerializedName("result")
    var result:Result ?= null

    class Result {
        @field:SerializedName("gameOverResult")
        var gameOverResult: RemoteBattleResult ?= null
    }
}
