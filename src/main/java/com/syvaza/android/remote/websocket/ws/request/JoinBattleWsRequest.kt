/*
 * Builds the request to join a battle: the battle id and metadata go into Params, and the request
 * is tagged with the "battle.join" method.
 */
package com.syvaza.android.remote.websocket.ws.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class JoinBattleWsRequest(battleId: Int, metadata: String) :
    BaseWsRequest(Params(battleId, metadata), REQUEST_ID) {

    companion object {
        const val REQUEST_ID = "battle.join"
    }

    class Params(
        @field:SerializedName("battleId")
        var battleId: Int,
        @field:SerializedName("metadata")
        var metadata: String
    ) :
        BaseWsRequest.Params()

    /**
     * Gson serializes this whole request object, not only its Params.
     */
    override fun toJson(gson: Gson): String {
        return gson.toJson(this)
    }

    /**
     * Returns the same constant given to the base constructor, so keep the two in step.
     */
    override fun getMethod(): String {
        return REQUEST_ID
    }
}
