/*
 * Builds a shop.getItems call carrying an empty parameter object, with the method name as its id.
 */
package com.syvaza.android.remote.request.shop

import com.syvaza.android.remote.request.BaseRequest

class GetShopItemsRequest : BaseRequest(Params()) {
    override fun getId() = getMethod()

    override fun getMethod() = "shop.getItems"

    class Params : BaseRequest.Params()
}
