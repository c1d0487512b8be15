/*
 * Gson reads a payment id and a payment request URL; both are lateinit, so reading one the JSON
 * lacked throws.
 */
package com.syvaza.android.remote.response.wallet

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class SimplexPaymentResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("paymentId")
        lateinit var paymentId: String

        @SerializedName("paymentRequestUrl")
        lateinit var paymentRequestUrl: String
    }

}
