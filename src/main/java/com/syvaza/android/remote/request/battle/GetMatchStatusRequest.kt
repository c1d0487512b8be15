/*
 * Builds the "battle.getMatchStatus" request for one battle, sending just its id, which Params
 * serializes under the "battleId" key.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetMatchStatusRequest(battleId: Int) : BaseRequest(Params(battleId)) {
    /**
     * Returns the simple class name as the request id.
     */
    override fun getId(): String = GetMatchStatusRequest::class.java.simpleName

    override fun getMethod(): String = "battle.getMatchStatus"

    class Params(
        @SerializedName("battleId")
        val battleId: Int,
    ) : BaseRequest.Params()
}
