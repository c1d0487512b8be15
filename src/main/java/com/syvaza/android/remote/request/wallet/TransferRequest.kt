/*
 * Executes a transfer through "wallet.executeTransfer" from the wallet with the given integer id
 * to a target address, sending the amount and the currency as strings.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class TransferRequest(
    walletId: Int,
    targetAddress: String,
    amount: String,
    cryptoCurrency: String
) : BaseRequest(
    params = Params(
        walletId = walletId,
        targetAddress = targetAddress,
        amount = amount,
        cryptoCurrency = cryptoCurrency
    )
) {

    /**
     * All four fields are non-null. The amount travels as a String, so its format is left to the
     * caller: "0.5" is sent exactly as written.
     */
    class Params(
        @SerializedName("walletId")
        val walletId: Int,
        @SerializedName("targetAddress")
        val targetAddress: String,
        @SerializedName("amount")
        val amount: String,
        @SerializedName("cryptoCurrency")
        val cryptoCurrency: String
    ) : BaseRequest.Params()

    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "wallet.executeTransfer"
    }
}
