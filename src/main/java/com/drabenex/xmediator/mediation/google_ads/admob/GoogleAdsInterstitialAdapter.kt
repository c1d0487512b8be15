/*
 * Adapts a Google Mobile Ads interstitial to the mediation layer's InterstitialAdapter contract.
 * onLoad first resolves an ad request asynchronously, then asks the SDK to load the interstitial.
 * The load callback stores the loaded ad in interstitialAd, which isReady checks and onShowed
 * presents. Each SDK callback logs the event and forwards it to the matching notify helper, which
 * reports it to the mediator or logs if that is not possible. onDestroy drops the stored ad, so
 * readiness and showing depend on a later load.
 */
package com.drabenex.xmediator.mediation.google_ads.admob

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.mediation.google_ads.AdRequestResolver
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.buildAdFailedToLoadMessage
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdFailedToShowFullScreenContentMessage
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdLoadedMessage
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnClickedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnDismissedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToLoadOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToShowOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnLoadedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnNetworkImpressionOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnShowedOrLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class GoogleAdsInterstitialAdapter(
    private val loadParams: GoogleLoadParams,
    private val applicationContext: Context,
    private val logger: GoogleLogger,
    private val adRequestResolver: AdRequestResolver
) :
    InterstitialAdapter() {

    /**
     * Set only in onAdLoaded and cleared in onDestroy; a null value means nothing is ready to
     * show.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun isReady(): Boolean {
        val isReady = interstitialAd != null
        logger.debug { "Adapter isReady() called - Result: $isReady" }
        return isReady
    }

    override fun onDestroy() {
        logger.debug { "Adapter destroy() called" }
        // After this, isReady returns false and onShowed's safe calls are skipped until another
        // successful load.
        interstitialAd = null
    }

    override fun onLoad() {
        logger.debug { "Adapter load() called" }
        // Building the request can fail; in that case the SDK load is never started and the
        // resolver's error is reported as the load failure.
        adRequestResolver.resolve { result ->
            when (result) {
                is Either.Success -> {
                    // The ad unit id comes from loadParams, and the resolved request is passed
                    // through unchanged.
                    InterstitialAd.load(
                        applicationContext,
                        loadParams.adunitId,
                        result.value,
                        createLoadCallback()
                    )
                }
                is Either.Error -> {
                    notifyOnFailedToLoadOrLog(result.error, logger)
                }
            }
        }
    }

    override fun onShowed(activity: Activity) {
        logger.debug { "Adapter show() called" }

        // A fresh callback is attached before show so that the showed, impression, click and
        // dismiss events reach the mediator. If no ad is loaded, both safe calls do nothing and
        // nothing is reported from here.
        interstitialAd?.fullScreenContentCallback = createPresentCallback()
        interstitialAd?.show(activity)
    }

    private fun createLoadCallback(): InterstitialAdLoadCallback {
        return object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The ad is stored before notifying, so isReady already returns true when the
                // mediator hears about the load.
                interstitialAd = ad

                logger.info { buildOnAdLoadedMessage(ad.responseInfo) }

                notifyOnLoadedOrLog(logger = logger)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logger.info { buildAdFailedToLoadMessage(error, loadParams) }

                // The SDK's numeric code and message are carried into the mediation error, so
                // callers can tell failure causes apart.
                val notifyError = AdapterLoadError.RequestFailed(
                    adapterCode = error.code,
                    reason = error.message
                )
                notifyOnFailedToLoadOrLog(notifyError, logger)
            }
        }
    }

    private fun createPresentCallback(): FullScreenContentCallback {
        return object : FullScreenContentCallback() {
            override fun onAdClicked() {
                logger.debug { "onAdClicked" }
                notifyOnClickedOrLog(logger)
            }

            override fun onAdDismissedFullScreenContent() {
                logger.debug { "onAdDismissedFullScreenContent" }
                notifyOnDismissedOrLog(logger)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                logger.error { buildOnAdFailedToShowFullScreenContentMessage(error) }
                // Only the SDK error code goes into the show error; the full error details appear
                // only in the log line above.
                notifyOnFailedToShowOrLog(AdapterShowError.ShowFailed(error.code), logger)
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
