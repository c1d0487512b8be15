/*
 * Asks for one page of pending blockchain transactions via
 * "wallet.getPendingBlockchainTransactions", sending the given Pagination under the "pagination"
 * key.
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetPendingBlockchainTransactionsRequest(
    pagination: Pagination
) : BaseRequest(
    params = Params(
        pagination = pagination
    )
) {

    /**
     * Gson reads fields by reflection, so the private var is still written to the payload.
     */
    class Params(
        @SerializedName("pagination")
        private var pagination: Pagination
    ) : BaseRequest.Params()

    override fun getId(): String {
        return getMethod()
    }

    override fun getMethod(): String {
        return "wallet.getPendingBlockchainTransactions"
    }
}
