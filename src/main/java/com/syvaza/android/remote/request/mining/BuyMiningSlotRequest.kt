/*
 * Builds a monsterMining.unlock request for a single mining slot, and its id equals the method
 * string.
 */
package com.syvaza.android.remote.request.mining

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class BuyMiningSlotRequest(id: Int) : BaseRequest(Params(id)) {

    override fun getMethod(): String =
        "monsterMining.unlock"

    override fun getId(): String =
        getMethod()

    /**
     * The constructor parameter id is stored here as monsterMiningSlotId and serialized under that
     * key.
     */
    class Params(
        @SerializedName("monsterMiningSlotId")
        val monsterMiningSlotId: Int
    ) : BaseRequest.Params()
}
