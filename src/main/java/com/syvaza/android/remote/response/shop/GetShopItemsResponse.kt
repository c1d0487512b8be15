/*
 * Gson maps the shop items and whether the season pass was bought, under a nullable result.
 */
package com.syvaza.android.remote.response.shop

import com.syvaza.android.remote.model.shop.RemoteShopItem
import com.syvaza.android.remote.response.BaseResponse
import com.google.gson.annotations.SerializedName

class GetShopItemsResponse : BaseResponse() {

    @SerializedName("result") var result: Result? = null

    class Result {
        @SerializedName("shopItems") var shopItems = ArrayList<RemoteShopItem>()
        /**
         * Stays false when the key is missing.
         */
        @SerializedName("seasonPassPurchased") var seasonPassPurchased: Boolean = false
    }
}
