/*
 * Adapts an already-loaded Chartboost Mediation fullscreen ad to the mediator's rewarded contract.
 * onLoad makes no request; it uses the shared fullscreen cache, keyed by placement, as a one-shot
 * guard. onShowed attaches a callback listener and then shows the ad. Through that listener, SDK
 * events become show-listener events and reward events. onDestroy invalidates the ad only when the
 * network flag is set.
 */
package com.drabenex.xmediator.mediation.helium.adapter

import android.annotation.SuppressLint
import android.app.Activity
import com.chartboost.heliumsdk.ad.ChartboostMediationAdShowResult
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAd
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdListener
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdShowListener
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.helium.XMediatorHeliumMediationNetwork
import com.drabenex.xmediator.mediation.helium.entities.FullscreenParams
import com.drabenex.xmediator.mediation.helium.utils.helium
import com.drabenex.xmediator.mediation.helium.utils.showFailed

internal class HeliumRewardedAdapter(params: FullscreenParams) : RewardedAdapter() {

    private val ad: ChartboostMediationFullscreenAd = params.ad
    private val placementId: String = params.placementId
    private val adTypeName = "Rewarded"

    /**
     * This is re-read on each use from the network flag. When it returns null, the cache is
     * bypassed entirely and every load succeeds.
     */
    private val cache: HeliumFullscreenCache? get() = if (XMediatorHeliumMediationNetwork.cacheFullscreenEnabled) HeliumFullscreenCache else null

    /**
     * The adapter reports ready unconditionally and does not ask the SDK ad.
     */
    override fun isReady(): Boolean = true

    override fun onDestroy() {
        // With the flag off, destroy does nothing to the ad.
        if (XMediatorHeliumMediationNetwork.invalidateFullscreenAdEnabled) {
            ad.invalidate()
            XMediatorLogger.info(Category.helium) { "$adTypeName  invalidate" }
        }
    }

    override fun onLoad() {
        // With caching enabled, a missing cache entry means this ad was already consumed
        val fullscreenCache = cache
        // A missing entry while caching is on means an earlier adapter already consumed this
        // placement. Example: two loads for the same placement give loaded, then ALREADY_USED.
        if (fullscreenCache != null && fullscreenCache.get(placementId) == null) {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(reason = "ALREADY_USED"))
        } else {
            // In this adapter the entry is already removed when onLoaded runs; the interstitial
            // adapter removes it after notifying.
            cache?.remove(placementId)
            loadListener?.onLoaded()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onShowed(activity: Activity) {
        // The listener is assigned before the show call, so callbacks raised while showing are not
        // lost.
        ad.listener = object : ChartboostMediationFullscreenAdListener {

            override fun onAdClicked(ad: ChartboostMediationFullscreenAd) {
                showListener?.onClicked()
            }

            override fun onAdClosed(ad: ChartboostMediationFullscreenAd, error: ChartboostMediationAdException?) {
                // A close error is only logged; dismissal still follows.
                error?.chartboostMediationError?.let { heliumError ->
                    XMediatorLogger.warning(Category.helium) {
                        "$adTypeName  onAdClosed with error: = code: ${heliumError.code} message: ${heliumError.message} cause: ${heliumError.cause} resolution: ${heliumError.resolution}"
                    }
                }
                showListener?.onDismissed()
            }

            override fun onAdExpired(ad: ChartboostMediationFullscreenAd) {
                // Expiry produces a log entry only.
                XMediatorLogger.debug(Category.helium) { "$adTypeName  onAdExpired" }
            }

            override fun onAdImpressionRecorded(ad: ChartboostMediationFullscreenAd) {
                XMediatorLogger.debug(Category.helium) { "$adTypeName  onAdImpressionRecorded" }
                showListener?.onNetworkImpression()
            }

            override fun onAdRewarded(ad: ChartboostMediationFullscreenAd) {
                // The reward is forwarded as soon as the SDK reports it, separately from the close
                // and show-result callbacks.
                rewardListener?.onEarnReward()
            }

        }

        ad.showFullscreenAdFromJava(
            activity,
            object : ChartboostMediationFullscreenAdShowListener {
                override fun onAdShown(result: ChartboostMediationAdShowResult) {
                    // A result error yields onFailedToShow through showFailed. Without an error,
                    // the elvis branch sends onShowed. If showListener is null, both branches are
                    // no-ops.
                    result.error?.let { heliumError ->
                        XMediatorLogger.warning(Category.helium) {
                            "$adTypeName  onAdShown with error: = code: ${heliumError.code} message: ${heliumError.message} cause: ${heliumError.cause} resolution: ${heliumError.resolution}"
                        }
                        showListener?.onFailedToShow(heliumError.showFailed())
                    } ?: showListener?.onShowed()
                }
            })
    }
}
