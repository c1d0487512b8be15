/*
 * Process-wide banner cache keyed by placement, delegating storage to a private InMemoryAdCache
 * and casting stored values back to CachedBanner on read.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding.cache

internal object GoogleAdsBannerAdViewCache : GoogleAdsCache<CachedBanner> {

    private val cache = InMemoryAdCache()

    override fun get(placement: String) = cache.get(placement) as CachedBanner?

    override fun save(placement: String, ad: CachedBanner) {
        cache.save(placement, ad)
    }

    override fun remove(placement: String): Boolean {
        return cache.remove(placement)
    }
}
