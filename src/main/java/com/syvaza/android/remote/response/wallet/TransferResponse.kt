/*
 * Gson reads a transaction id under result, and both result and transactionId stay null when their
 * keys are absent.
 */
package com.syvaza.android.remote.response.wallet

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class TransferResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null
    class Result {
        @SerializedName("transactionId")
        var transactionId: String? = null
    }
}
