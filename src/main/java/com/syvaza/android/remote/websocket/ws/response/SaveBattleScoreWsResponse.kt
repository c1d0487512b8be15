/*
 * Gson target for the battle score reply. Both result and gameOverResult are nullable, so callers
 * must handle either one being absent.
 */
package com.syvaza.android.remote.websocket.ws.response

import com.syvaza.android.remote.websocket.BaseWsResponse

import com.syvaza.android.remote.model.battle.RemoteBattleResult
import com.google.gson.annotations.SerializedName

class SaveBattleScoreWsResponse : BaseWsResponse() {

    @field:SerializedName("result")
    var result:Result ?= null

    class Result {
        @field:SerializedName("gameOverResult")
        var gameOverResult: RemoteBattleResult ?= null
    }
}
