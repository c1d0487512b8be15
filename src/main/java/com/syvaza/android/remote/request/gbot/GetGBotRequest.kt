package com.syvaza.android.remote.request.gbot

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetGBotRequest(tokenId: String) : BaseRequest(Params(tokenId)) {

    /**
     * This is a separate literal from the method below, so changing one leaves the other as it
     * was.
     */
    override val id: String
        get() = "gBot.get"

    override val method: String
        get() = "gBot.get"

    class Params(
        @SerializedName("tokenId")
        val tokenId: String
    ) : BaseRequest.Params()
}
