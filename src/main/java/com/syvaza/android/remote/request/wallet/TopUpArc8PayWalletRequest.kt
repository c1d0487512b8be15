/*
 * Sends an internal top-up via "wallet.internalTopUp", carrying a Long token amount and a ticker
 * string.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The argument virtualTokenMicroCents is passed unchanged as virtualMicroTokens, so the same Long
 * is sent under the "virtualMicroTokens" key with no unit conversion.
 */
class TopUpArc8PayWalletRequest(
    virtualTokenMicroCents: Long,
    ticker: String
) : BaseRequest(
    params = Params(
        virtualMicroTokens = virtualTokenMicroCents,
        ticker = ticker
    )
) {
    class Params(
        @SerializedName("virtualMicroTokens")
        val virtualMicroTokens: Long,
        @SerializedName("ticker")
        val ticker: String
    ) : BaseRequest.Params()

    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "wallet.internalTopUp"
    }
}
