/*
 * Builds a gBot.internalTransfer request from a target address and a token id, packed into Params
 * for BaseRequest.
 */
package com.syvaza.android.remote.request.gbot

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class TransferNFTRequest(targetAddress: String, tokenId: String) : BaseRequest(Params(targetAddress, tokenId)) {

    override fun getMethod(): String =
        "gBot.internalTransfer"

    /**
     * Unlike the sibling requests, the id here is the class's simple name rather than the method
     * string.
     */
    override fun getId(): String =
        TransferNFTRequest::class.java.simpleName

    /**
     * The constructor's targetAddress is stored in the field address, and Gson writes it under the
     * key address.
     */
    class Params(
        @SerializedName("address")
            val address: String,
        @SerializedName("tokenId")
            val tokenId: String
    ) : BaseRequest.Params()
}
