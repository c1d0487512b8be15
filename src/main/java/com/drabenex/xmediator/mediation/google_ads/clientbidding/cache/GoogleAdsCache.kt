package com.drabenex.xmediator.mediation.google_ads.clientbidding.cache

/**
 * A won bid's ad kept per placement, so a later bid for the same placement reuses it instead of
 * loading again.
 */
interface GoogleAdsCache<T> {
    fun get(placement: String): T?

    fun save(placement: String, ad: T)

    fun remove(placement: String): Boolean
}
