package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class StartBattleRequest(
    battleId: Int,
    metadata: String
) : BaseRequest(
    Params(
        battleId,
    )
) {
    override fun getId(): String = StartBattleRequest::class.java.simpleName

    override fun getMethod(): String = "battle.start"

    /**
     * The params carry only battleId, sent under the "battleId" key.
     */
    class Params(
        @SerializedName("battleId")
        val battleId: Int,
    ) : BaseRequest.Params()
}
