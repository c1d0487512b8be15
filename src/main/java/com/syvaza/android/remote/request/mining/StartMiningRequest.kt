/*
 * Builds a monsterMining.start request that places one monster in one mining slot, with both ids
 * carried by Params.
 */
package com.syvaza.android.remote.request.mining

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class StartMiningRequest(monsterId: Int, monsterMiningSlotId: Int) : BaseRequest(Params(monsterId, monsterMiningSlotId)) {

    override fun getMethod(): String =
        "monsterMining.start"

    override fun getId(): String =
        getMethod()

    /**
     * Both ids are Int and are passed by position, so swapping monsterId and monsterMiningSlotId
     * at a call site still compiles but sends the wrong values.
     */
    class Params(
        @SerializedName("monsterId")
        val monsterId: Int,
        @SerializedName("monsterMiningSlotId")
        val monsterMiningSlotId: Int
    ) : BaseRequest.Params()
}
