/*
 * Builds the "battle.get" request, which carries only a battle id that Gson serializes from Params
 * under the "battleId" key.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetBattleRequest(battleId: Int) : BaseRequest(Params(battleId)) {
    /**
     * The id is the simple class name, so it changes if the class is renamed.
     */
    override fun getId(): String = GetBattleRequest::class.java.simpleName

    override fun getMethod(): String = "battle.get"

    class Params(
        @SerializedName("battleId")
        val battleId: Int,
    ) : BaseRequest.Params()
}
