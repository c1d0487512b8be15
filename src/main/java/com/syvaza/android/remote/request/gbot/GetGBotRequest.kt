/*
 * Builds a gBot.get request for one token id, wrapped in Params and passed to BaseRequest.
 */
package com.syvaza.android.remote.request.gbot

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetGBotRequest(tokenId: String) : BaseRequest(Params(tokenId)) {

    /**
     * Returns a literal that matches getMethod(), so a rename must change both strings.
     */
    override fun getId(): String =
        "gBot.get"

    override fun getMethod(): String =
        "gBot.get"

    class Params(
        @SerializedName("tokenId")
        val tokenId: String
    ) : BaseRequest.Params()
}
