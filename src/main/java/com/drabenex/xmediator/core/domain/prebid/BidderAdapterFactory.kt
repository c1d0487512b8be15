/*
 * Two factories that pick a bidder adapter by ad format. The client factory chooses from the bid
 * slot's ad type and needs the banner size for banners; the server factory chooses from the ad
 * type it was built with. In both, rewarded is served by the network's video bidder.
 */
package com.drabenex.xmediator.core.domain.prebid

import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ClientBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderAdapter
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * Picks the client bidder of a network for the format of the bid slot; banners also need the
 * banner's size.
 */
internal class BidderAdapterFactory(private val bannerSize: Banner.Size? = null) {
    /**
     * The ad type comes from the bid slot, not from the factory, and may be null.
     */
    suspend fun create(
        network: ClientBidderNetwork,
        configuration: BidderConfiguration,
    ): Either<AdapterLoadError, BidderAdapter> = when (configuration.bidSlot.adType) {
        // A banner slot with no size given to the factory yields InvalidConfiguration without
        // calling the network.
        AdType.BANNER -> bannerSize?.let {
            // The banner config carries the same bid slot and consent as the original, plus the
            // converted size.
            network.createBannerBidderAdapter(
                BannerBidderConfiguration(configuration.bidSlot, configuration.consent, BannerSize.from(it))
            )
        } ?: AdapterLoadError.InvalidConfiguration.error()
        AdType.INTERSTITIAL -> network.createInterstitialBidderAdapter(configuration)
        // Rewarded slots use the network's video bidder.
        AdType.REWARDED -> network.createVideoBidderAdapter(configuration)
        // A slot without an ad type is UnsupportedType.
        null -> AdapterLoadError.UnsupportedType.error()
    }
}

/**
 * Picks the server bidder of a network for the placement's format.
 */
internal class ServerBidderAdapterFactory(private val adType: AdType) {
    /**
     * Not suspending, and the ad type is never null here, so each of the three formats maps to one
     * network call.
     */
    fun create(network: ServerBidderNetwork): Either<AdapterLoadError, ServerBidderAdapter> = when (adType) {
        AdType.BANNER -> network.createBannerServerBidderAdapter()
        AdType.INTERSTITIAL -> network.createInterstitialServerBidderAdapter()
        // Rewarded placements use the network's video server bidder.
        AdType.REWARDED -> network.createVideoServerBidderAdapter()
    }
}
