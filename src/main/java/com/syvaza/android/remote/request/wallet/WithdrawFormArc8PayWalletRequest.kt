/*
 * Sends an internal withdrawal via "wallet.internalWithdraw", carrying a Long token amount, a
 * destination address and a ticker, each passed into Params.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * virtualTokenMicroCents is renamed, not converted: the same Long is sent under
 * "virtualMicroTokens", alongside "address" and "ticker".
 */
class WithdrawFormArc8PayWalletRequest(
    virtualTokenMicroCents: Long,
    address: String,
    ticker: String
) : BaseRequest(
    params = Params(
        virtualMicroTokens = virtualTokenMicroCents,
        address = address,
        ticker = ticker
    )
) {
    class Params(
        @SerializedName("virtualMicroTokens")
        val virtualMicroTokens: Long,
        @SerializedName("address")
        val address: String,
        @SerializedName("ticker")
        val ticker: String
    ) : BaseRequest.Params()

    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "wallet.internalWithdraw"
    }
}
