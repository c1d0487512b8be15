/*
 * Wraps a battle reply whose result holds the battle and a flag saying whether the game was
 * already played.
 */
package com.syvaza.android.remote.response.battle

import com.syvaza.android.remote.model.battle.RemoteBattle
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class BattleResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * Reading this throws if result had no battle key.
         */
        @SerializedName("battle")
        lateinit var battle: RemoteBattle

        /**
         * Stays true when the key is absent.
         */
        @SerializedName("gameAlreadyPlayed")
        var gameAlreadyPlayed = true
    }
}
