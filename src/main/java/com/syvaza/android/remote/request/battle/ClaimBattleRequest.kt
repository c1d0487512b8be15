/*
 * Builds the battle.claim call for a single battle, wrapping its id in Params, with the class
 * simple name as request id.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class ClaimBattleRequest(

    battleId: Int

) : BaseRequest(
    Params(battleId)
) {

    override fun getId() = ClaimBattleRequest::class.java.simpleName
    override fun getMethod() = "battle.claim"

    /**
     * Gson writes this as an object holding battleId.
     */
    class Params(

        @SerializedName("battleId")
        val battleId: Int

    ) : BaseRequest.Params()

}
