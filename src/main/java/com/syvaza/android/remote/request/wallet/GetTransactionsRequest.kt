/*
 * Fetches a page of virtual transactions via "wallet.getVirtualTransactions", sending the
 * Pagination under "pagination".
 */
package com.syvaza.android.remote.request.wallet

import com.syvaza.android.remote.request.BaseRequest
import com.syvaza.android.remote.request.common.Pagination
import com.google.gson.annotations.SerializedName

class GetTransactionsRequest(pagination: Pagination) : BaseRequest(Params(pagination = pagination)) {

    class Params(
        @SerializedName("pagination")
        private var pagination: Pagination
    ) : BaseRequest.Params()

    /**
     * Reusing the method name gives every instance the id "wallet.getVirtualTransactions",
     * whatever page it asks for.
     */
    override fun getId(): String {
        return getMethod()
    }

    override fun getMethod(): String {
        return "wallet.getVirtualTransactions"
    }
}
