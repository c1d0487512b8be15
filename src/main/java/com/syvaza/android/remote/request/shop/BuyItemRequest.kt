/*
 * Builds a shop.buyItem call whose parameters carry one integer under the Gson key shopItemId. The
 * request id reuses the method name.
 */
package com.syvaza.android.remote.request.shop

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class BuyItemRequest(
    id: Int,
) : BaseRequest(Params(id)) {
    override fun getId() = getMethod()

    override fun getMethod() = "shop.buyItem"

    class Params(
        @SerializedName("shopItemId")
        val id: Int
    ) : BaseRequest.Params()
}
