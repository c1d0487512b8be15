/*
 * Wraps the Google Mobile Ads interstitial for Ad Manager behind the mediation InterstitialAdapter
 * contract. onLoad builds an AdManagerAdRequest from the load params and starts an asynchronous
 * load, whose callback stores the returned ad and reports success or a RequestFailed error.
 * isReady just checks whether an ad is stored, and onDestroy drops it. onShowed attaches a
 * full-screen callback that forwards dismiss, show failure, show, click and impression events to
 * the base-class notifiers, then shows the ad. Log messages are passed as function objects, so
 * their strings are built only when the logger invokes them.
 */
package com.drabenex.xmediator.mediation.google_ads.dfp

import android.app.Activity
import android.content.Context
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.mediation.google_ads.addConsent
import com.drabenex.xmediator.mediation.google_ads.addCustomTargeting
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.*
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.lang.ref.WeakReference

class GoogleAdManagerInterstitialAdapter(
    private val loadParams: GoogleLoadParams,
    private val applicationContext: Context,
    private val logger: GoogleLogger,
    private val activityWeakReference: WeakReference<Activity>
) : InterstitialAdapter() {

    /**
     * Non-null once a load has succeeded and onDestroy has not run since; its presence is the
     * whole readiness test.
     */
    private var interstitialAd: InterstitialAd? = null

    private fun createLoadCallback(): InterstitialAdLoadCallback =
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The label is required because the callback parameter has the same name as this
                // field, and the bare name would refer to the parameter.
                this@GoogleAdManagerInterstitialAdapter.interstitialAd = interstitialAd
                logger.info(AdLoadedLogMessage(interstitialAd))
                notifyOnLoadedOrLog(logger = logger)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // The message keeps a reference to the adapter so it can read loadParams only when
                // the log text is actually produced.
                logger.info(AdFailedToLoadLogMessage(error, this@GoogleAdManagerInterstitialAdapter))
                // Google's own numeric code and message are carried over as adapterCode and
                // reason, so the mediation layer sees the network's failure details.
                notifyOnFailedToLoadOrLog(
                    error = AdapterLoadError.RequestFailed(
                        adapterCode = error.code,
                        reason = error.message
                    ),
                    logger = logger
                )
            }
        }

    private fun createFullScreenCallback(): FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                logger.debug(AdDismissedLogMessage)
                notifyOnDismissedOrLog(logger)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                logger.error(AdFailedToShowLogMessage(error))
                // Only the numeric code reaches the mediation layer; the full error is written to
                // the error log on the line above.
                notifyOnFailedToShowOrLog(
                    error = AdapterShowError.ShowFailed(error.code),
                    logger = logger
                )
            }

            override fun onAdShowedFullScreenContent() {
                logger.debug(AdShowedLogMessage)
                notifyOnShowedOrLog(logger)
            }

            override fun onAdClicked() {
                logger.debug(AdClickedLogMessage)
                notifyOnClickedOrLog(logger)
            }

            override fun onAdImpression() {
                logger.debug(AdImpressionLogMessage)
                notifyOnNetworkImpressionOrLog(logger)
            }
        }

    override fun isReady(): Boolean {
        val result = interstitialAd != null
        logger.debug(IsReadyLogMessage(result))
        return result
    }

    override fun onDestroy() {
        logger.debug(DestroyLogMessage)
        interstitialAd = null
    }

    override fun onLoad() {
        logger.debug(LoadLogMessage)

        // Custom targeting, the request agent (set to the mediation name) and consent, which
        // receives the weak activity reference, are all applied before build().
        val request = AdManagerAdRequest.Builder()
            .addCustomTargeting(loadParams.customTargeting)
            .setRequestAgent(loadParams.mediationName)
            .addConsent(activityWeakReference, loadParams.consent)
            .build()

        // Loading uses the application context, so an activity is needed only at show time; the
        // result arrives later through the callback from createLoadCallback.
        InterstitialAd.load(
            applicationContext,
            loadParams.adunitId,
            request,
            createLoadCallback()
        )
    }

    override fun onShowed(activity: Activity) {
        logger.debug(ShowLogMessage)
        // The callback is attached before show so that the showed and impression events triggered
        // by show are delivered. When no ad is loaded, both safe calls do nothing and no event
        // fires.
        interstitialAd?.fullScreenContentCallback = createFullScreenCallback()
        interstitialAd?.show(activity)
    }

    /**
     * Captures the readiness value at call time, so a later invocation of the message still
     * reports that result.
     */
    private class IsReadyLogMessage(private val result: Boolean) : () -> String {
        override fun invoke(): String = "Adapter isReady() called - Result: $result"
    }

    private object DestroyLogMessage : () -> String {
        override fun invoke(): String = "Adapter destroy() called"
    }

    private object LoadLogMessage : () -> String {
        override fun invoke(): String = "Adapter load() called"
    }

    private object ShowLogMessage : () -> String {
        override fun invoke(): String = "Adapter show() called"
    }

    private class AdFailedToLoadLogMessage(
        private val error: LoadAdError,
        private val adapter: GoogleAdManagerInterstitialAdapter
    ) : () -> String {
        override fun invoke(): String =
            buildAdFailedToLoadMessage(error, adapter.loadParams)
    }

    private class AdLoadedLogMessage(
        private val ad: InterstitialAd
    ) : () -> String {
        /**
         * responseInfo is read only when the logger invokes this message, not when the ad loads.
         */
        override fun invoke(): String =
            buildOnAdLoadedMessage(ad.responseInfo)
    }

    private class AdFailedToShowLogMessage(
        private val error: AdError
    ) : () -> String {
        override fun invoke(): String =
            buildOnAdFailedToShowFullScreenContentMessage(error)
    }

    private object AdClickedLogMessage : () -> String {
        override fun invoke(): String = "onAdClicked"
    }

    private object AdDismissedLogMessage : () -> String {
        override fun invoke(): String = "onAdDismissedFullScreenContent"
    }

    private object AdImpressionLogMessage : () -> String {
        override fun invoke(): String = "onAdImpression"
    }

    private object AdShowedLogMessage : () -> String {
        override fun invoke(): String = "onAdShowedFullScreenContent"
    }
}
