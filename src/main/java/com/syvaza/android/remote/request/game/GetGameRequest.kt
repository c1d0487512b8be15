/*
 * Builds a game.get request for a single game, sending the constructor's id under the JSON key
 * "gameId".
 */
package com.syvaza.android.remote.request.game

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetGameRequest(
    id: Int
) : BaseRequest(Params(id)) {

    override fun getId(): String =
        getMethod()

    override fun getMethod(): String =
        "game.get"

    class Params(
        @SerializedName("gameId")
        val gameId: Int
    ) : BaseRequest.Params()
}
