package com.syvaza.android.remote.request.mining

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The id argument is a slot id sent as monsterMiningSlotId, not the request id.
 */
class BuyMiningSlotRequest(id: Int) : BaseRequest(Params(id)) {

    override val method: String
        get() = "monsterMining.unlock"

    override val id: String
        get() = method

    class Params(
        @SerializedName("monsterMiningSlotId")
        val monsterMiningSlotId: Int
    ) : BaseRequest.Params()
}
