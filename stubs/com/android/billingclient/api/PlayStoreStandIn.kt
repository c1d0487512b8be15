// Part of the Google Play Billing stand-in (no such class in com.android.billingclient:billing): what
// the Play Store would know of this app. Both start empty; only a test's own call may fill them.
package com.android.billingclient.api

object PlayStoreStandIn {
    /** The products on sale, by product id. */
    val products = LinkedHashMap<String, ProductDetails>()

    /** The purchases the user owns; the game server stand-in, in this process, checks a purchase token against them. */
    val purchases = ArrayList<Purchase>()
}
