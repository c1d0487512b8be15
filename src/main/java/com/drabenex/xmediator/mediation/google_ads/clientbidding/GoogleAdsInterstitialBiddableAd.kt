/*
 * Adapts a Google Mobile Ads interstitial to the mediation layer, acting as both a client-side
 * bidder and an interstitial adapter. getBids first looks for a cached bid response under the
 * slot's bid ID. On a miss it resolves an ad request, loads the interstitial on the main
 * dispatcher, estimates its eCPM, and stores the ad in interstitialAd. isReady, onShowed and
 * onDestroy all work on that one field, so a successful fresh load in getBids must happen before
 * the ad can be shown. Show-time events from Google's callback are passed on through the notify
 * helpers.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.google_ads.AdRequestResolver
import com.drabenex.xmediator.mediation.google_ads.clientbidding.cache.GoogleAdsCache
import com.drabenex.xmediator.mediation.google_ads.clientbidding.ecpm.CalculatedEcpm
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdFailedToShowFullScreenContentMessage
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnClickedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnDismissedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToShowOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnNetworkImpressionOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnShowedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.toSingleLineString
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class GoogleAdsInterstitialBiddableAd(
    private val appContext: Context,
    private val bidSlot: BidSlot,
    private val adRequestResolver: AdRequestResolver,
    private val logger: GoogleLogger,
    private val ecpmCalculator: EcpmCalculator,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val cache: GoogleAdsCache<BidderAdapterResponse>?
) : InterstitialAdapter(), BidderAdapter {

    /**
     * Set only by estimateEcpm, and only after an eCPM was calculated; onDestroy clears it. A
     * cached bid returned by getBids leaves it unchanged.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * A cached response wins, so loadBid runs only when the cache is null or has no entry for this
     * bid ID.
     */
    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> =
        findCachedBid() ?: loadBid()

    private fun findCachedBid(): Either<AdapterLoadError, BidderAdapterResponse>? {
        return cache?.get(bidSlot.bidID)?.let { success(it) }
    }

    override fun isReady(): Boolean {
        return interstitialAd != null
    }

    override fun onDestroy() {
        // The callback is detached before the reference is dropped, so later events from the
        // released ad no longer reach this adapter's listeners.
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

    /**
     * Nothing is loaded here: the ad was already fetched during getBids, so this only reports
     * success to the listener.
     */
    override fun onLoad() {
        loadListener?.onLoaded()
    }

    override fun onShowed(activity: Activity) {
        // The callback is attached just before showing so that events route to this adapter; if
        // interstitialAd is null, both calls do nothing.
        interstitialAd?.fullScreenContentCallback = createFullScreenCallback()
        interstitialAd?.show(activity)
    }

    private suspend fun loadBid(): Either<AdapterLoadError, BidderAdapterResponse> {
        // wrapCallback suspends until the continuation is resumed with a pair, where at most one
        // side is set; the work runs on mainDispatcher, which is Main by default.
        val (ad, error) = wrapCallback(mainDispatcher) { continuation ->
            adRequestResolver.resolve { result ->
                when (result) {
                    is Either.Success -> {
                        // The slot's bid ID is passed as the ad unit ID, and the request comes
                        // from the resolved result.
                        InterstitialAd.load(
                            appContext,
                            bidSlot.bidID,
                            result.value,
                            object : InterstitialAdLoadCallback() {
                                override fun onAdLoaded(ad: InterstitialAd) {
                                    logger.info { "#onAdLoaded ${ad.responseInfo.toSingleLineString()}" }
                                    continuation.resume(ad to null)
                                }

                                override fun onAdFailedToLoad(error: LoadAdError) {
                                    logger.info { "#onAdFailedToLoad. Error: ${ error.message }" }
                                    continuation.resume(null to error.toAdapterLoadError())
                                }
                            }
                        )
                    }
                    is Either.Error -> {
                        logger.error { "Failed to resolve ad request: ${result.error.message}" }
                        // A failure to build the request skips the network load and is returned as
                        // the load error.
                        continuation.resume(null to result.error)
                    }
                }
            }
        }

        // A loaded ad takes precedence; if neither side of the pair is set, the result maps to
        // AdapterLoadError.Unexpected.
        return if (ad != null) {
            estimateEcpm(ad)
        } else if (error != null) {
            error(error)
        } else {
            error(AdapterLoadError.Unexpected)
        }
    }

    /**
     * Keeps Google's numeric error code and message so the mediation layer can report them.
     */
    private fun LoadAdError.toAdapterLoadError() = AdapterLoadError.RequestFailed(
        adapterCode = this.code,
        reason = this.message
    )

    private suspend fun estimateEcpm(ad: InterstitialAd): Either<AdapterLoadError, BidderAdapterResponse> {
        // If no eCPM can be calculated, the loaded ad is discarded rather than stored, and a
        // RequestFailed with code 100002 is returned.
        val calculatedEcpm = ecpmCalculator.calculateEcpmOf(ad) ?: return error(createEcpmError())
        interstitialAd = ad
        // The response is saved under the bid ID, so the next getBids call for this slot returns
        // it without a new load.
        return success(buildBidderResponse(calculatedEcpm).also { saveBidToCache(it) })
    }

    private fun saveBidToCache(response: BidderAdapterResponse) {
        cache?.save(bidSlot.bidID, response)
    }

    private fun createEcpmError() = AdapterLoadError.RequestFailed(
        adapterCode = 100002,
        reason = "Could not estimate ecpm for ad."
    )

    /**
     * localParams carries the placement ID and this adapter instance under "google-ad", so a
     * reader of the response can reach the adapter that holds the loaded ad.
     */
    private fun buildBidderResponse(ecpm: CalculatedEcpm): BidderAdapterResponse {
        return BidderAdapterResponse(
            ecpm = ecpm.value,
            localParams = mapOf(
                "google-placement-id" to bidSlot.bidID,
                "google-ad" to this
            ),
            type = bidSlot.bidType
        )
    }

    private fun createFullScreenCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdClicked() {
                logger.debug { "onAdClicked" }
                notifyOnClickedOrLog(logger)
            }

            override fun onAdDismissedFullScreenContent() {
                logger.debug { "onAdDismissedFullScreenContent" }
                notifyOnDismissedOrLog(logger)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                logger.error { buildOnAdFailedToShowFullScreenContentMessage(adError) }
                // A show failure is reported as ShowFailed with Google's error code, after the
                // full error is logged.
                notifyOnFailedToShowOrLog(AdapterShowError.ShowFailed(adError.code), logger)
            }

            override fun onAdImpression() {
                logger.debug { "onAdImpression" }
                notifyOnNetworkImpressionOrLog(logger)
            }

            override fun onAdShowedFullScreenContent() {
                logger.debug { "onAdShowedFullScreenContent" }
                notifyOnShowedOrLog(logger)
            }
        }
    }
}
