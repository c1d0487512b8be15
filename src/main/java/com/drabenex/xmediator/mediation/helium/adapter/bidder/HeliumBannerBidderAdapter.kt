/*
 * Asks the Helium SDK for a banner bid and turns the outcome into either a BidderAdapterResponse
 * or an AdapterLoadError. getBids hands loadBanner to wrapCallback, and the bid result is whatever
 * loadBanner passes to cb.resume. That result comes either straight from the optional banner
 * cache, or from the onAdCached listener of a new HeliumBannerAd, which routes through
 * handleBannerResult to handleLoadError or processWinningBid. The mutable cachedAd field is shared
 * between these paths. loadBanner writes it, processWinningBid stores it in the cache, and
 * buildPlacementParams forwards it as "cached_ad".
 */
package com.drabenex.xmediator.mediation.helium.adapter.bidder

import android.content.Context
import com.chartboost.heliumsdk.ad.HeliumBannerAd
import com.chartboost.heliumsdk.ad.HeliumBannerAdListener
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BannerBidderConfiguration
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.SafeContinuation
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.helium.XMediatorHeliumMediationNetwork
import com.drabenex.xmediator.mediation.helium.adapter.HeliumBannerCache
import com.drabenex.xmediator.mediation.helium.entities.HeliumBannerResult
import com.drabenex.xmediator.mediation.helium.entities.findTrackName
import com.drabenex.xmediator.mediation.helium.entities.toServerParams
import com.drabenex.xmediator.mediation.helium.utils.helium
import com.drabenex.xmediator.mediation.helium.utils.requestFailed
import kotlin.coroutines.coroutineContext

internal class HeliumBannerBidderAdapter(
    private val context: Context,
    private val bidderConfiguration: BannerBidderConfiguration
) : BidderAdapter {

    private val bidSlot = bidderConfiguration.bidSlot
    /**
     * Holds the ad instance that the most recent load used. It is set either from a cache hit or
     * just before load(). It stays null only until the first loadBanner call.
     */
    private var cachedAd: HeliumBannerAd? = null

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        return wrapCallback(coroutineContext, ::loadBanner)
    }

    /**
     * "placement_id" is always present. "cached_ad" is added only when an ad instance exists, so
     * before any load the map has one entry.
     */
    private fun buildPlacementParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>("placement_id" to bidSlot.bidID)
        cachedAd?.let { params["cached_ad"] = it }
        return params
    }

    /**
     * Any BannerSize other than Phone, Tablet or Mrec falls back to STANDARD rather than failing.
     */
    private fun toHeliumBannerSize(): HeliumBannerAd.HeliumBannerSize {
        return when (bidderConfiguration.bannerSize) {
            BannerSize.Phone -> HeliumBannerAd.HeliumBannerSize.STANDARD
            BannerSize.Tablet -> HeliumBannerAd.HeliumBannerSize.LEADERBOARD
            BannerSize.Mrec -> HeliumBannerAd.HeliumBannerSize.MEDIUM
            else -> HeliumBannerAd.HeliumBannerSize.STANDARD
        }
    }

    /**
     * Reads the flag on every access, so a change to cacheBannerEnabled takes effect on the next
     * get or put. When it is null, the ?. calls skip caching entirely.
     */
    private val bannerCache: HeliumBannerCache?
        get() = if (XMediatorHeliumMediationNetwork.cacheBannerEnabled) HeliumBannerCache else null

    private fun handleLoadError(error: ChartboostMediationAdException): Either<AdapterLoadError, BidderAdapterResponse> {
        val mediationError = error.chartboostMediationError
        XMediatorLogger.info(Category.helium) { "${bidSlot.adType} - Loaded with Error = code: ${mediationError.code} message: ${mediationError.message} cause: ${mediationError.cause} resolution: ${mediationError.resolution} " }
        return error(requestFailed(mediationError))
    }

    /**
     * A non-null error takes precedence, even if winningBidInfo also carries data.
     */
    private fun handleBannerResult(heliumBannerResult: HeliumBannerResult): Either<AdapterLoadError, BidderAdapterResponse> {
        val error = heliumBannerResult.error
        if (error != null) {
            return handleLoadError(error)
        } else {
            return processWinningBid(heliumBannerResult)
        }
    }

    private fun processWinningBid(result: HeliumBannerResult): Either<AdapterLoadError, BidderAdapterResponse> {
        XMediatorLogger.info(Category.helium) { "${bidSlot.adType} - Loaded  with bidInfo: $result" }

        // The price arrives as a string. For example, "1.25" parses to 1.25, while a missing key
        // or text like "abc" yields null and ends in NO_ECPM_ERROR.
        val price = result.winningBidInfo["price"]?.toDoubleOrNull()
        return if (price != null) {
            val banner = cachedAd
            // Only priced results with an ad instance are cached, so an unpriced bid is never
            // served from the cache later.
            if (banner != null) {
                bannerCache?.put(bidSlot.bidID, HeliumBannerCache.BannerCached(banner, price, result.winningBidInfo, result.loadId))
            }
            buildSuccess(price, result)
        } else {
            XMediatorLogger.error(Category.helium) { "${bidSlot.adType} - Loaded but no price in bid info" }
            error(AdapterLoadError.RequestFailed(XMediatorHeliumMediationNetwork.NO_ECPM_ERROR, reason = "No price in bid info"))
        }
    }

    /**
     * The Double price is narrowed to Float here. Cache hits and fresh loads share this builder,
     * so both produce the same response shape.
     */
    private fun buildSuccess(
        price: Double,
        result: HeliumBannerResult,
    ): Either<AdapterLoadError, BidderAdapterResponse> = success(
        BidderAdapterResponse(
            price.toFloat(),
            buildPlacementParams(),
            result.winningBidInfo.toServerParams(result.loadId),
            bidSlot.bidType,
            result.winningBidInfo.findTrackName(bidderConfiguration)
        )
    )

    private fun loadBanner(cb: SafeContinuation<Either<AdapterLoadError, BidderAdapterResponse>>) {
        XMediatorLogger.debug(Category.helium) { "${bidSlot.adType}: onLoad" }

        // On a cache hit, no SDK request is made. The stored price, bid info and load id are
        // replayed with a null error. cachedAd is switched to the cached banner so the placement
        // params carry that instance.
        val cached = bannerCache?.get(bidSlot.bidID)
        if (cached != null) {
            cachedAd = cached.banner
            cb.resume(buildSuccess(cached.price, HeliumBannerResult(cached.winningBidInfo, cached.loadId, null)))
            return
        }

        // Only reached on a cache miss or when caching is off. The result arrives later through
        // onAdCached.
        val heliumBannerAd = HeliumBannerAd(
            context,
            bidSlot.bidID,
            toHeliumBannerSize(),
            object : HeliumBannerAdListener {
                override fun onAdCached(placementName: String, loadId: String, winningBidInfo: Map<String, String>, error: ChartboostMediationAdException?) {
                    XMediatorLogger.debug(Category.helium) { "onAdCached: loadId -> $loadId " }
                    cb.resume(
                        handleBannerResult(
                            HeliumBannerResult(
                                winningBidInfo = winningBidInfo,
                                // The load id is only forwarded in hybrid mode
                                loadId = if (XMediatorHeliumMediationNetwork.hybridMode) loadId else null,
                                error = error
                            )
                        )
                    )
                }

                // Click and impression events are not needed to produce a bid, so they are ignored
                // here.
                override fun onAdClicked(placementName: String) {
                    //Do Nothing
                }

                override fun onAdImpressionRecorded(placementName: String) {
                    // Do Nothing
                }
            }
        )
        // Assigned before load() so that processWinningBid and buildPlacementParams see this
        // instance when onAdCached runs.
        cachedAd = heliumBannerAd
        heliumBannerAd.load()
    }
}
