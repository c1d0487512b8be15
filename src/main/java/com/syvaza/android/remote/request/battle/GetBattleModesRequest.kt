/*
 * Builds the battle.getModes call for one game, passing its id through Params so Gson writes it
 * under gameId, with the class simple name as request id.
 */
package com.syvaza.android.remote.request.battle

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetBattleModesRequest(

    gameId: Int

) : BaseRequest(
    Params(gameId)
) {

    override fun getId() = GetBattleModesRequest::class.java.simpleName
    override fun getMethod() = "battle.getModes"

    class Params(

        @SerializedName("gameId")
        val gameId: Int

    ) : BaseRequest.Params()

}
