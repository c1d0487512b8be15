/*
 * Declares the factory methods a network implements to supply client-side bidder adapters for
 * banner, interstitial and video slots. Each suspending method returns an UnsupportedType error by
 * default, so an implementer overrides only the formats it supports. Only the banner variant gets
 * a configuration that also carries the banner size.
 */
package com.drabenex.xmediator.core.domain.prebid.adapters

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration

interface ClientBidderNetwork : InitializableNetwork {

    suspend fun createBannerBidderAdapter(config: BannerBidderConfiguration): Either<AdapterLoadError, BidderAdapter> {
        return Either.Error(AdapterLoadError.UnsupportedType)
    }

    suspend fun createInterstitialBidderAdapter(config: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> {
        return Either.Error(AdapterLoadError.UnsupportedType)
    }

    suspend fun createVideoBidderAdapter(config: BidderConfiguration): Either<AdapterLoadError, BidderAdapter> {
        return Either.Error(AdapterLoadError.UnsupportedType)
    }
}
