/*
 * Gson reads a quote: an id, a validity string and a DigitalMoney amount with its currency code.
 */
package com.syvaza.android.remote.response.wallet

import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetQuoteFromSimplexResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * This is lateinit, so reading it when the JSON lacked the key throws.
         */
        @SerializedName("digitalMoney")
        lateinit var digitalMoney: DigitalMoney

        @SerializedName("quoteId")
        lateinit var quoteId: String

        /**
         * Kept as the raw string, with no parsing here.
         */
        @SerializedName("quoteValid")
        lateinit var quoteValid: String
    }

    class DigitalMoney {
        @SerializedName("amount")
        var amount: Float = 0f

        @SerializedName("currency")
        lateinit var currency: String
    }
}
