/*
 * Builds a shop.verifyPurchase call that sends a product id, a token and a place string, each
 * under a Gson key of the same name. The companion PLACE_ constants give the place values callers
 * can pass.
 */
package com.syvaza.android.remote.request.shop

import com.syvaza.android.remote.request.BaseRequest
import com.google.gson.annotations.SerializedName

class VerifyPurchaseRequest(
    productId: String,
    token: String,
    place: String,
) : BaseRequest(Params(productId, token, place)) {
    override fun getId() = getMethod()

    override fun getMethod() = "shop.verifyPurchase"

    class Params(
        @SerializedName("productId")
        val productId: String,
        @SerializedName("token")
        val token: String,
        @SerializedName("place")
        val place: String
    ) : BaseRequest.Params()

    /**
     * The place parameter is a plain String, so the constructor does not limit it to these values.
     */
    companion object {
        val PLACE_SEASON_PROGRESS = "season-progress"
        val PLACE_PLAY_SCREEN_ICON = "play-screen-icon"
        val PLACE_PLAY_SCREEN_POPUP = "play-screen-popup"
        val PLACE_PLAY_SCREEN_PIGGY = "play-screen-piggy"
        val PLACE_SHOP_DEFAULT = "shop-default"
        val PLACE_SHOP_PROMO_CARD = "shop-promo-card"
        val PLACE_SHOP_PROMO_SECTION = "shop-promo-section"
    }
}
