/*
 * Loads a Google Ad Manager banner and turns its callbacks into mediation notifications. load()
 * builds an AdManagerAdView and applies the mapped size, the ad unit, optional focus blocking and
 * the shared listener. It then sends a request carrying custom targeting, the mediation name as
 * request agent, and consent resolved through the weakly held activity. The anonymous AdListener
 * passes each Google event to a notifyOn…OrLog helper. The view is exposed through view, and
 * destroy() releases the view that the last load() created.
 */
package com.drabenex.xmediator.mediation.google_ads.dfp

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.drabenex.xmediator.core.domain.banner.BannerAdapter
import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.fullscreen.listeners.AdapterShowListener
import com.drabenex.xmediator.core.domain.fullscreen.listeners.LoadableListener
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.mediation.google_ads.addConsent
import com.drabenex.xmediator.mediation.google_ads.addCustomTargeting
import com.drabenex.xmediator.mediation.google_ads.domain.entities.GoogleLoadParams
import com.drabenex.xmediator.mediation.google_ads.utils.GoogleLogger
import com.drabenex.xmediator.mediation.google_ads.utils.buildAdFailedToLoadMessage
import com.drabenex.xmediator.mediation.google_ads.utils.buildOnAdLoadedMessage
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnClickedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnDismissedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnFailedToLoadOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnLoadedOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnNetworkImpressionOrLog
import com.drabenex.xmediator.mediation.google_ads.utils.notifyOnShowedOrLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

class GoogleAdManagerBannerAdapter(
    private val bannerSize: BannerSize,
    internal val loadParams: GoogleLoadParams,
    private val applicationContext: Context,
    private val logger: GoogleLogger,
    private val activityWeakReference: WeakReference<Activity>
) : BannerAdapter {
    /**
     * Stays null until load() has run.
     */
    override var view: View? = null
    override var showListener: AdapterShowListener? = null
    override var loadListener: LoadableListener? = null
    /**
     * True because onAdImpression below reports network impressions itself.
     */
    override var networkImpressionAware: Boolean = true

    /**
     * Refers to the view from the most recent load(); each call replaces it.
     */
    internal var adView: AdManagerAdView? = null

    private val adListener = object : AdListener() {

        override fun onAdClosed() {
            logger.debug { "onAdClosed" }
            notifyOnDismissedOrLog(logger)
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            logger.info { buildAdFailedToLoadMessage(adError, loadParams) }

            notifyOnFailedToLoadOrLog(AdapterLoadError.RequestFailed(adError.code, reason = adError.message), logger)
        }

        override fun onAdImpression() {
            logger.debug { "onAdImpression" }
            notifyOnNetworkImpressionOrLog(logger)
        }

        override fun onAdLoaded() {
            // The response info is read from the current adView, and the safe call tolerates a
            // null view.
            logger.info { buildOnAdLoadedMessage(adView?.responseInfo) }
            notifyOnLoadedOrLog(logger = logger)
        }

        override fun onAdOpened() {
            logger.debug { "onAdOpened" }
            // Opening the banner is reported as a click followed by a show, in that order.
            notifyOnClickedOrLog(logger)
            notifyOnShowedOrLog(logger)
        }
    }

    /**
     * Exhaustive over the three BannerSize values: Phone maps to BANNER, Tablet to LEADERBOARD and
     * Mrec to MEDIUM_RECTANGLE.
     */
    private fun BannerSize.toAdSize() = when (this) {
        BannerSize.Phone -> AdSize.BANNER
        BannerSize.Tablet -> AdSize.LEADERBOARD
        BannerSize.Mrec -> AdSize.MEDIUM_RECTANGLE
    }

    override fun destroy() {
        logger.debug { "Adapter destroy() called" }
        adView?.destroy()
    }

    override fun load() {
        logger.debug { "Adapter load() called" }

        // Built from the application context, so the view does not depend on the activity that is
        // only weakly referenced.
        adView = AdManagerAdView(applicationContext)

        adView?.run {
            setAdSizes(bannerSize.toAdSize())
            adUnitId = loadParams.adunitId
            this.adListener = this.adListener

            // When enabled, no child view of the banner can take focus.
            if (loadParams.blockDescendantsFocusability) {
                descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            }

            // The label is needed because inside run a bare adListener resolves to the view's own
            // property. The listener is attached before loadAd, so load results reach it.
            setAdListener(this@GoogleAdManagerBannerAdapter.adListener)
            loadAd(
                AdManagerAdRequest.Builder()
                    .addCustomTargeting(loadParams.customTargeting)
                    .setRequestAgent(loadParams.mediationName)
                    .addConsent(activityWeakReference, loadParams.consent)
                    .build()
            )
        }

        // Published once the request has been issued, before the load result arrives.
        view = adView
    }
}
