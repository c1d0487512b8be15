/*
 * Fullscreen counterpart of the banner bidder: it obtains a priced fullscreen ad from the Helium
 * SDK and reports it as a BidderAdapterResponse or an AdapterLoadError. getBids first consults the
 * optional HeliumFullscreenCache by bid ID and returns a stored result without any SDK call.
 * Otherwise it goes through wrapCallback to loadFullscreen. The load listener's result flows into
 * handleLoadCallback. A returned ad goes to handleLoadedAd, which parses the price, caches and
 * builds success. A missing ad goes to handleLoadResult, which maps an SDK error to RequestFailed
 * and the absence of any error to Unexpected. No ad is kept in a field; the loaded ad is passed
 * along explicitly and forwarded as "cached_ad".
 */
package com.drabenex.xmediator.mediation.helium.adapter.bidder

import android.content.Context
import com.chartboost.heliumsdk.HeliumSdk
import com.chartboost.heliumsdk.ad.AdLoadResult
import com.chartboost.heliumsdk.ad.ChartboostMediationAdLoadRequest
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAd
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdListener
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadListener
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadResult
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.domain.Keywords
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.helium.XMediatorHeliumMediationNetwork
import com.drabenex.xmediator.mediation.helium.adapter.HeliumFullscreenCache
import com.drabenex.xmediator.mediation.helium.entities.findTrackName
import com.drabenex.xmediator.mediation.helium.entities.toServerParams
import com.drabenex.xmediator.mediation.helium.utils.helium
import com.drabenex.xmediator.mediation.helium.utils.requestFailed
import kotlin.coroutines.coroutineContext

internal class HeliumFullscreenBidderAdapter(
    private val context: Context,
    private val bidderConfiguration: BidderConfiguration,
) : BidderAdapter {

    private val bidSlot: BidSlot = bidderConfiguration.bidSlot

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        // Reading the getter once into a local lets the null check smart-cast and keeps the flag
        // value consistent for this call.
        val fullscreenCache = fullscreenCache
        if (fullscreenCache != null) {
            val cached = fullscreenCache.get(bidSlot.bidID)
            if (cached != null) {
                // A cache hit reuses the stored load id and price, so the response matches the one
                // built when the ad was first loaded.
                return buildSuccess(cached.price, cached.fullscreen, cached.loadId)
            }
        }
        return wrapCallback(coroutineContext, ::loadFullscreen)
    }

    /**
     * Unlike the banner adapter, the ad is always present here because every caller has a loaded
     * ad in hand.
     */
    private fun buildPlacementParams(adMarkup: ChartboostMediationFullscreenAd): Map<String, Any> = mapOf(
        "cached_ad" to adMarkup,
        "placement_id" to bidSlot.bidID,
    )

    /**
     * requestIdentifier becomes the load id in server params. It is null whenever hybrid mode is
     * off.
     */
    private fun handleLoadedAd(ad: ChartboostMediationFullscreenAd, requestIdentifier: String?): Either<AdapterLoadError, BidderAdapterResponse> {
        XMediatorLogger.info(Category.helium) { "${bidSlot.adType} - Loaded  with bidInfo: ${ad.winningBidInfo} | requestIdentifier: $requestIdentifier" }

        // For example, a "price" of "0.8" parses to 0.8, while a missing or non-numeric value
        // yields null and leads to handleNoPrice.
        val price = ad.winningBidInfo["price"]?.toDoubleOrNull()
        return if (price != null) {
            // Caching happens only after a price parses, so unpriced ads are never stored for
            // reuse.
            fullscreenCache?.put(bidSlot.bidID, HeliumFullscreenCache.FullscreenCached(ad, price, requestIdentifier))
            buildSuccess(price, ad, requestIdentifier)
        } else {
            handleNoPrice()
        }
    }

    /**
     * The price is narrowed to Float. Both the cache-hit path in getBids and fresh loads use this
     * builder.
     */
    private fun buildSuccess(
        price: Double,
        ad: ChartboostMediationFullscreenAd,
        loadId: String?,
    ): Either<AdapterLoadError, BidderAdapterResponse> = success(
        BidderAdapterResponse(
            price.toFloat(),
            buildPlacementParams(ad),
            ad.winningBidInfo.toServerParams(loadId),
            bidSlot.bidType,
            ad.winningBidInfo.findTrackName(bidderConfiguration)
        )
    )

    private fun handleNoPrice(): Either<AdapterLoadError, BidderAdapterResponse> {
        XMediatorLogger.error(Category.helium) { "${bidSlot.adType} - Loaded but no price in bid info" }
        return error(AdapterLoadError.RequestFailed(XMediatorHeliumMediationNetwork.NO_ECPM_ERROR, reason = "No price in bid info"))
    }

    /**
     * When no ad came back, an SDK-supplied error is reported as RequestFailed. Only when the
     * error is also null does the result fall to Unexpected.
     */
    private fun handleLoadResult(loadFullscreenAd: AdLoadResult) = loadFullscreenAd.error?.let { handleLoadFailure(it) }
        ?: handleUnexpectedFailure()

    private fun handleLoadFailure(error: ChartboostMediationError): Either<AdapterLoadError, BidderAdapterResponse> {
        XMediatorLogger.info(Category.helium) { "${bidSlot.adType} - Loaded with Error = code: ${error.code} message: ${error.message} cause: ${error.cause} resolution: ${error.resolution} " }
        return error(requestFailed(error))
    }

    /**
     * Covers the case where the SDK returns neither an ad nor an error.
     */
    private fun handleUnexpectedFailure(): Either<AdapterLoadError, BidderAdapterResponse> {
        XMediatorLogger.error(Category.helium) { "${bidSlot.adType} - Fail to Load With No Error" }
        return error(AdapterLoadError.Unexpected)
    }

    /**
     * A present ad takes precedence over any error field in the same result.
     */
    private fun handleLoadCallback(loadFullScreenAd: ChartboostMediationFullscreenAdLoadResult): Either<AdapterLoadError, BidderAdapterResponse> = loadFullScreenAd.ad?.let { ad ->
        handleLoadedAd(
            ad,
            // The load id is only forwarded in hybrid mode
            if (XMediatorHeliumMediationNetwork.hybridMode) loadFullScreenAd.loadId else null
        )
    } ?: handleLoadResult(loadFullScreenAd)

    /**
     * Evaluated on each access, so a change to cacheFullscreenEnabled applies to the next getBids
     * or put.
     */
    private val fullscreenCache: HeliumFullscreenCache?
        get() = if (XMediatorHeliumMediationNetwork.cacheFullscreenEnabled) {
            HeliumFullscreenCache
        } else {
            null
        }

    /**
     * Loads with an empty Keywords set and a no-op fullscreen listener. The outcome is delivered
     * only through onAdLoaded, which resumes the continuation.
     */
    private fun loadFullscreen(cb: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>) {
        HeliumSdk.loadFullscreenAdFromJava(
            context,
            ChartboostMediationAdLoadRequest(bidSlot.bidID, Keywords()),
            EmptyFullscreenAdListener(),
            object : ChartboostMediationFullscreenAdLoadListener {
                // This single callback handles both success and failure; handleLoadCallback
                // decides which one applies.
                override fun onAdLoaded(result: ChartboostMediationFullscreenAdLoadResult) {
                    XMediatorLogger.info(Category.helium) { "onAdLoaded: Load id -> ${result.loadId}" }
                    cb.resume(handleLoadCallback(result))
                }
            }
        )
    }

    /**
     * Passed to the load call as its fullscreen ad listener. Every callback is a no-op, so
     * impressions, clicks, rewards, closes and expiry are not observed through this listener.
     */
    class EmptyFullscreenAdListener : ChartboostMediationFullscreenAdListener {
        override fun onAdImpressionRecorded(ad: ChartboostMediationFullscreenAd) {
            // Do Nothing
        }

        override fun onAdClicked(ad: ChartboostMediationFullscreenAd) {
            // Do Nothing
        }

        override fun onAdRewarded(ad: ChartboostMediationFullscreenAd) {
            // Do Nothing
        }

        override fun onAdClosed(ad: ChartboostMediationFullscreenAd, error: ChartboostMediationAdException?) {
            // Do Nothing
        }

        override fun onAdExpired(ad: ChartboostMediationFullscreenAd) {
            // Do Nothing
        }
    }
}
