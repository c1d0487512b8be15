// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient:billing): read from
// the store's JSON, as the real class is ({"productId", "type",
// "oneTimePurchaseOfferDetails": {"formattedPrice", "priceAmountMicros", "priceCurrencyCode"}}).
package com.android.billingclient.api

import org.json.JSONObject

class ProductDetails(jsonString: String) {
    private val json = JSONObject(jsonString)

    val productId: String = json.getString("productId")
    val productType: String = json.optString("type", BillingClient.ProductType.INAPP)
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        json.optJSONObject("oneTimePurchaseOfferDetails")?.let { OneTimePurchaseOfferDetails(it) }

    class OneTimePurchaseOfferDetails internal constructor(json: JSONObject) {
        val formattedPrice: String = json.getString("formattedPrice")
        val priceAmountMicros: Long = json.getLong("priceAmountMicros")
        val priceCurrencyCode: String = json.getString("priceCurrencyCode")
    }
}
