/*
 * Requests a quote for a whole-number fiat amount through "simplex.getQuote", placing the amount
 * under "amountFiat" and using the simple class name as the id.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class GetQuoteFromSimplexRequest(
    amountFiat: Int
) : BaseRequest(
    params = Params(
        amountFiat = amountFiat
    )
) {

    class Params(
        @SerializedName("amountFiat")
        val amountFiat: Int
    ) : BaseRequest.Params()

    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "simplex.getQuote"
    }
}
