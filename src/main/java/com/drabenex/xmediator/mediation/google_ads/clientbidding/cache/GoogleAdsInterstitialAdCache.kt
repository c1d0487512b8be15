/*
 * Process-wide store of interstitial bid responses keyed by placement. Being an object, one
 * instance is shared by every caller, and its own InMemoryAdCache keeps its entries apart from
 * other formats.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding.cache

import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse

internal object GoogleAdsInterstitialAdCache : GoogleAdsCache<BidderAdapterResponse> {

    private val cache = InMemoryAdCache()

    override fun get(placement: String): BidderAdapterResponse? = cache.get(placement) as BidderAdapterResponse?

    override fun save(placement: String, ad: BidderAdapterResponse) {
        cache.save(placement, ad)
    }

    override fun remove(placement: String): Boolean = cache.remove(placement)
}
