/*
 * Connects a Google Ad Manager rewarded ad to the mediation layer's RewardedAdapter lifecycle.
 * onLoad sends a request carrying custom targeting, the request agent and consent, and its
 * callback stores the loaded RewardedAd or reports a RequestFailed error. isReady reports whether
 * an ad is held, and onDestroy only drops that reference. onShowed attaches a new full-screen
 * callback and reward listener, then shows the ad, and each SDK event goes to its matching notify
 * helper. Calls must run in the order load, then show after the ad was stored; if no ad is held,
 * show does nothing and reports nothing.
 */
package com.drabenex.xmediator.mediation.google_ads.dfp

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.mediation.google_ads.addConsent
import com.drabenex.xmediator.mediation.google_ads.addCustomTargeting
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.buildAdFailedToLoadMessage
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdFailedToShowFullScreenContentMessage
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdLoadedMessage
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnClickedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnDismissedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnEarnRewardOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToLoadOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToShowOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnLoadedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnNetworkImpressionOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnShowedOrLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.lang.ref.WeakReference

internal class GoogleAdManagerRewardedAdapter(
    private val loadParams: GoogleLoadParams,
    private val appContext: Context,
    private val logger: GoogleLogger,
    private val activityRef: WeakReference<Activity>,
) :
    RewardedAdapter() {

    /**
     * Only onAdLoaded sets this and only onDestroy clears it, so whether it is non-null is the
     * readiness signal used by isReady and onShowed.
     */
    private var rewardedAd: RewardedAd? = null

    private fun createLoadCallback(): RewardedAdLoadCallback =
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // The ad is stored before the listener is notified, so a listener that calls
                // isReady or show from its loaded callback already sees it.
                rewardedAd = ad
                logger.info { buildOnAdLoadedMessage(ad.responseInfo) }
                notifyOnLoadedOrLog(logger = logger)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logger.info { buildAdFailedToLoadMessage(error, loadParams) }
                // The SDK's numeric code and message go into the adapter error unchanged, and the
                // held ad reference is not touched.
                notifyOnFailedToLoadOrLog(
                    error = AdapterLoadError.RequestFailed(
                        adapterCode = error.code,
                        reason = error.message,
                    ),
                    logger = logger,
                )
            }
        }

    /**
     * The reward listener calls this with the adapter. Only the fact that a reward was earned is
     * forwarded, not the RewardItem's type or amount.
     */
    private fun handleEarnedReward(adapter: GoogleAdManagerRewardedAdapter, item: RewardItem) {
        adapter.logger.debug { "onUserEarnedReward" }
        adapter.notifyOnEarnRewardOrLog(logger = adapter.logger)
    }

    private fun createPresentCallback(): FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdClicked() {
                logger.debug { "onAdClicked" }
                notifyOnClickedOrLog(logger)
            }

            override fun onAdDismissedFullScreenContent() {
                logger.debug { "onAdDismissedFullScreenContent" }
                notifyOnDismissedOrLog(logger)
            }

            // Show failures reach the listener with only the SDK error code; the message goes to
            // the error log.
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                logger.error { buildOnAdFailedToShowFullScreenContentMessage(adError) }
                notifyOnFailedToShowOrLog(
                    AdapterShowError.ShowFailed(adError.code),
                    logger,
                )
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

    /**
     * A SAM-converted lambda has no receiver of its own, so this is the enclosing adapter
     * instance.
     */
    private fun createRewardListener(): OnUserEarnedRewardListener =
        OnUserEarnedRewardListener { handleEarnedReward(this, it) }

    override fun isReady(): Boolean {
        val result = rewardedAd != null
        logger.debug { "Adapter isReady() called - Result $result" }
        return result
    }

    override fun onDestroy() {
        logger.debug { "Adapter destroy() called" }
        rewardedAd = null

    }

    /**
     * A new load callback is built for each request. The request uses the application context,
     * while consent is read through the weakly held activity.
     */
    override fun onLoad() {
        logger.debug { "Adapter load() called" }
        RewardedAd.load(
            appContext,
            loadParams.adunitId,
            AdManagerAdRequest.Builder()
                .addCustomTargeting(loadParams.customTargeting)
                .setRequestAgent(loadParams.mediationName)
                .addConsent(activityRef, loadParams.consent)
                .build(),
            createLoadCallback()
        )
    }

    override fun onShowed(activity: Activity) {
        logger.debug { "Adapter show() called" }
        // The callback is attached before show so the showed and impression events that show
        // triggers are delivered. With no loaded ad, both safe calls are skipped.
        rewardedAd?.fullScreenContentCallback = createPresentCallback()
        rewardedAd?.show(
            activity,
            createRewardListener()
        )
    }

}
