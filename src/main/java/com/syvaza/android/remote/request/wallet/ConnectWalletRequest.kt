/*
 * Builds a "wallet.connect" call carrying a public address, a signature and an optional provider
 * string, each passed by name into Params for BaseRequest.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class ConnectWalletRequest(
    publicAddress: String,
    signature: String,
    walletProvider: String?
) : BaseRequest(
    params = Params(
        publicAddress = publicAddress,
        signature = signature,
        walletProvider = walletProvider
    )
) {
    /**
     * publicAddress and signature must be non-null, and only walletProvider may be null. All three
     * strings are stored as given, with no format check here.
     */
    class Params(
        @SerializedName("publicAddress")
        val publicAddress: String,
        @SerializedName("signature")
        val signature: String,
        @SerializedName("walletProvider")
        val walletProvider: String?
    ) : BaseRequest.Params()

    override fun getId(): String {
        return this::class.java.simpleName
    }

    override fun getMethod(): String {
        return "wallet.connect"
    }
}
