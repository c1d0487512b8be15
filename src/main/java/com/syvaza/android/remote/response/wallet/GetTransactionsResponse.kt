/*
 * Gson reads the transaction list under result; the list starts empty, so an absent key yields no
 * transactions, while a missing result object leaves result null.
 */
package com.syvaza.android.remote.response.wallet

import com.syvaza.android.remote.model.wallet.RemoteTransaction
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetTransactionsResponse : BaseResponse() {
    @SerializedName("result")
    var result: Result? = null

    class Result {
        @SerializedName("transactions")
        var transactions: ArrayList<RemoteTransaction> = arrayListOf()
    }
}
