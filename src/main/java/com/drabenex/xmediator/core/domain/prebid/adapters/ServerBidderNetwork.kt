/*
 * Declares the factory methods a network implements to supply server-side bidder adapters for
 * banner, interstitial and video. Unlike the client-side factories, these take no configuration
 * and do not suspend. Each returns an UnsupportedType error until it is overridden.
 */
package com.drabenex.xmediator.core.domain.prebid.adapters

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.adapters.InitializableNetwork
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

interface ServerBidderNetwork : InitializableNetwork {
    fun createBannerServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> {
        return Either.Error(AdapterLoadError.UnsupportedType)
    }

    fun createInterstitialServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> {
        return Either.Error(AdapterLoadError.UnsupportedType)
    }

    fun createVideoServerBidderAdapter(): Either<AdapterLoadError, ServerBidderAdapter> {
        return Either.Error(AdapterLoadError.UnsupportedType)
    }
}
