/*
 * Produces a client-side bid for one Google rewarded ad slot, keyed by the slot's bid ID. A cached
 * response for that ID is returned if one exists; otherwise an ad request is resolved and
 * RewardedAd.load runs on the main dispatcher. The coroutine suspends until the load callback
 * resumes it. A loaded ad is priced by the eCPM calculator. Only a priced ad is stored in
 * rewardedAd and saved to the cache, so later calls for the same ID can reuse it.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding

import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.adapters.BidderAdapter
import com.drabenex.xmediator.core.domain.prebid.entities.BidderAdapterResponse
import com.drabenex.xmediator.core.utils.wrapCallback
import com.drabenex.xmediator.mediation.google_ads.AdRequestResolver
import com.drabenex.xmediator.mediation.google_ads.clientbidding.cache.GoogleAdsCache
import com.drabenex.xmediator.mediation.google_ads.clientbidding.ecpm.CalculatedEcpm
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.toSingleLineString
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class GoogleAdsRewardedBiddableAd(
    private val context: Context,
    private val bidSlot: BidSlot,
    private val adRequestResolver: AdRequestResolver,
    val logger: GoogleLogger,
    private val ecpmCalculator: EcpmCalculator,
    private val mainCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val cache: GoogleAdsCache<BidderAdapterResponse>?
) : BidderAdapter {

    /**
     * Assigned only when a loaded ad gets an eCPM. It stays null after any failure, and a cache
     * hit does not change it.
     */
    var rewardedAd: RewardedAd? = null

    override suspend fun getBids(): Either<AdapterLoadError, BidderAdapterResponse> {
        val cachedResponse = cachedResponse()
        // Any cached response wins, and no new load is made in that case.
        return cachedResponse ?: loadRewardedAd()
    }

    private fun cachedResponse(): Either<AdapterLoadError, BidderAdapterResponse>? =
        cache?.get(bidSlot.bidID)?.success()

    private suspend fun loadRewardedAd(): Either<AdapterLoadError, BidderAdapterResponse> {
        // Each resume passes either an ad or an error, never both, and the whole pair is
        // destructured after the callback fires.
        val (loadedAd, loadError) =
            wrapCallback<Pair<RewardedAd?, AdapterLoadError?>>(mainCoroutineDispatcher) { continuation ->
                adRequestResolver.resolve { result ->
                    when (result) {
                        is Either.Success -> {
                            RewardedAd.load(
                                context,
                                bidSlot.bidID,
                                result.value,
                                object : RewardedAdLoadCallback() {
                                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                                        logger.info { "#onAdLoaded ${rewardedAd.responseInfo.toSingleLineString()}" }
                                        // The result of this load callback becomes the final
                                        // result, through calculateResponse.
                                        continuation.resume(Pair(rewardedAd, null))
                                    }

                                    override fun onAdFailedToLoad(error: LoadAdError) {
                                        logger.info { "#onAdFailedToLoad. Error: ${error.message}" }
                                        continuation.resume(Pair(null, error.toAdapterLoadError()))
                                    }
                                })
                        }
                        is Either.Error -> {
                            logger.error { "Failed to resolve ad request: ${result.error.message}" }
                            // A failure to build the request skips RewardedAd.load and ends the
                            // load with that resolver error.
                            continuation.resume(Pair(null, result.error))
                        }
                    }
                }
            }
        // The order of checks puts a loaded ad first, then its error. Unexpected is the fallback
        // for the case where both are null.
        return loadedAd?.calculateResponse()
            ?: loadError?.error()
            ?: AdapterLoadError.Unexpected.error()
    }

    /**
     * Google's numeric code and message are carried into RequestFailed.
     */
    private fun LoadAdError.toAdapterLoadError(): AdapterLoadError =
        AdapterLoadError.RequestFailed(adapterCode = code, reason = message)

    private suspend fun RewardedAd.calculateResponse(): Either<AdapterLoadError, BidderAdapterResponse> {
        val cpmValue = ecpmCalculator.calculateEcpmOf(this)

        return cpmValue?.let {
            // This is set before the response is built, because the response map holds this
            // adapter instance.
            rewardedAd = this
            toBidderResponse(it).also { response ->
                cacheResponse(response)
            }.success()
        } ?: ecpmEstimationFailure().error()
    }

    /**
     * This is a member function and not a RewardedAd extension, so "google-ad" maps to this
     * adapter and not to the ad object.
     */
    private fun toBidderResponse(cpmValue: CalculatedEcpm): BidderAdapterResponse = BidderAdapterResponse(
        ecpm = cpmValue.value,
        localParams = mapOf(
            "google-placement-id" to bidSlot.bidID,
            "google-ad" to this
        ),
        type = bidSlot.bidType
    )

    /**
     * This does nothing when no cache was supplied.
     */
    private fun cacheResponse(response: BidderAdapterResponse) {
        cache?.save(bidSlot.bidID, response)
    }

    /**
     * This error is used only when the calculator returns null for an ad that did load.
     */
    private fun ecpmEstimationFailure(): AdapterLoadError.RequestFailed = AdapterLoadError.RequestFailed(
        adapterCode = 100002,
        reason = "Could not estimate ecpm for ad."
    )
}
