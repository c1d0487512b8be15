// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing): read from the
// store's JSON, as the real class is ({"productIds" or "productId", "purchaseToken", "acknowledged"}).
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val products: List<String> = json.optJSONArray("productIds")?.let { a -> List(a.length()) { a.getString(it) } }
        ?: listOf(json.getString("productId"))
    val purchaseToken: String = json.getString("purchaseToken")
    val isAcknowledged: Boolean = json.optBoolean("acknowledged")
}
