/*
 * Gson reads pending top-ups and withdraw requests under result, and both lists start empty, so an
 * absent key gives an empty list.
 */
package com.syvaza.android.remote.response.wallet

import com.syvaza.android.remote.model.wallet.RemoteVirtualTokenTopUp
import com.syvaza.android.remote.model.wallet.RemoteWithdrawRequest
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetPendingBlockchainTransactionsResponse : BaseResponse() {

    @SerializedName("result")
    var result: Result? = null

    class Result {
        /**
         * The JSON key virtualTokenTopUp fills the property named transactions, so trace the
         * payload by key rather than by name.
         */
        @SerializedName("virtualTokenTopUp")
        var transactions: ArrayList<RemoteVirtualTokenTopUp> = arrayListOf()

        @SerializedName("walletWithdrawRequests")
        var walletWithdrawRequests: ArrayList<RemoteWithdrawRequest> = arrayListOf()
    }
}
