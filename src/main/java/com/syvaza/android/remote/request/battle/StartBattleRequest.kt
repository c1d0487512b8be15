package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class StartBattleRequest(
    battleId: Int,
    metadata: String
) : BaseRequest(
    Params(
        battleId,
        metadata,
    )
) {
    override fun getId(): String = StartBattleRequest::class.java.simpleName

    override fun getMethod(): String = "battle.start"

    /**
     * The params carry battleId and metadata, sent under the "battleId" and "metadata" keys.
     */
    class Params(
        @SerializedName("battleId")
        val battleId: Int,
        @SerializedName("metadata")
        val metadata: String,
    ) : BaseRequest.Params()
}
