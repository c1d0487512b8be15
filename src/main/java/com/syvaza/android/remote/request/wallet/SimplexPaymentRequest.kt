/*
 * Asks "simplex.generatePaymentRequest" for a payment based on an earlier quote id, with an
 * optional wallet address, both passed into Params.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class SimplexPaymentRequest(
    quoteId: String,
    walletAddress: String?
) : BaseRequest(
    params = Params(
        quoteId = quoteId,
        walletAddress = walletAddress
    )
) {

    /**
     * quoteId is required and walletAddress may be null. quoteId is declared var, so it can be
     * changed after construction.
     */
    class Params(
        @SerializedName("quoteId")
        var quoteId: String,
        @SerializedName("walletAddress")
        val walletAddress: String?
    ) : BaseRequest.Params()

    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "simplex.generatePaymentRequest"
    }
}
