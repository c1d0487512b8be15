/*
 * Builds the "battle.cancel" request, whose only parameter is the battle id, which Gson serializes
 * from Params under the "battleId" key.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class CancelBattleSearchingMultiplayerRequest(battleId : Int) : BaseRequest(Params(battleId)) {
    /**
     * The id is the simple class name, so renaming the class changes it.
     */
    override fun getId(): String = CancelBattleSearchingMultiplayerRequest::class.java.simpleName

    override fun getMethod(): String = "battle.cancel"

    class Params(
        @SerializedName("battleId")
        val battleId: Int,
    ) : BaseRequest.Params()
}
