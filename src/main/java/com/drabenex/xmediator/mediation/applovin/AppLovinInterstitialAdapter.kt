/*
 * Loads and shows AppLovin interstitials through a queue of received ads keyed by zone id, shared
 * by every instance of this adapter. onLoad first claims the zone through preloadedAds.setInUse
 * and fails with ALREADY_LOADED when the claim is refused. It then either reuses a queued ad or
 * asks the AppLovin ad service for one. onShowed takes the ad out of the queue and presents it,
 * while isReady only checks the queue. onDestroy gives the claim back.
 */
package com.drabenex.xmediator.mediation.applovin

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.mediation.applovin.utils.PreloadedAds
import java.lang.ref.WeakReference

class AppLovinInterstitialAdapter(
    private val applicationContext: Context,
    private val appLovinSdk: AppLovinSdk,
    private val loadParams: AppLovinLoadParams
) : InterstitialAdapter() {

    companion object {
        /**
         * Lives in the companion object, so an ad queued by one adapter instance can be found or
         * dequeued by another with the same zoneId.
         */
        private val preloadedAds = PreloadedAds()
    }

    /**
     * An inner class, so it reaches the owning adapter's loadListener and loadParams; a new
     * instance is passed with each request.
     */
    inner class LoadListener : AppLovinAdLoadListener {
        override fun adReceived(appLovinAd: AppLovinAd) {
            // The ad is queued before onLoaded, so isReady and onShowed find it as soon as the
            // listener reacts.
            preloadedAds.enqueueAd(loadParams.zoneId, appLovinAd)
            loadListener?.onLoaded()
        }

        override fun failedToReceiveAd(errorCode: Int) {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(adapterCode = errorCode))
        }
    }

    class PresentListener(adapter: AppLovinInterstitialAdapter)  :
        AppLovinAdDisplayListener,
        AppLovinAdClickListener {

        /**
         * The adapter is held weakly; once it has been collected, display and click events are
         * dropped without notice.
         */
        private val adapterRef: WeakReference<AppLovinInterstitialAdapter> = WeakReference(adapter)

        private val adapter: AppLovinInterstitialAdapter?
            get() = adapterRef.get()

        override fun adClicked(ad: AppLovinAd?) {
            adapter?.showListener?.onClicked()
        }

        override fun adDisplayed(ad: AppLovinAd) {
            adapter?.showListener?.onShowed()
        }

        override fun adHidden(ad: AppLovinAd) {
            adapter?.showListener?.onDismissed()
        }
    }

    /**
     * Records whether this instance's setInUse call succeeded, so onDestroy releases the zone only
     * for the adapter that claimed it.
     */
    private var inUse = false

    private fun loadAd() {
        // An ad already queued for this zone completes the load without a new network request.
        if(preloadedAds.hasAd(loadParams.zoneId)) {
            loadListener?.onLoaded()
        } else {
            // An empty zone id, the default when zone_id is missing, requests a generic
            // interstitial-sized ad instead of a zone-specific one.
            if(loadParams.zoneId == "") {
                appLovinSdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, LoadListener())
            } else {
                appLovinSdk.adService.loadNextAdForZoneId(loadParams.zoneId, LoadListener())
            }
        }
    }

    private fun showAd(appLovinAd: AppLovinAd) {
        // A fresh listener and interstitial object are made for each show; the one listener serves
        // both display and click events.
        val displayListener = PresentListener(this)
        val appLovinInterstitialAd = AppLovinInterstitialAd.create(appLovinSdk, applicationContext)
        appLovinInterstitialAd.setAdDisplayListener(displayListener)
        appLovinInterstitialAd.setAdClickListener(displayListener)
        appLovinInterstitialAd.showAndRender(appLovinAd)
    }

    override fun onLoad() {
        inUse = preloadedAds.setInUse(loadParams.zoneId)
        if(inUse) {
            loadAd()
        } else {
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(errorName = "ALREADY_LOADED"))
        }
    }

    override fun onShowed(activity: Activity) {
        // Dequeuing removes the ad, so each received ad is shown at most once. A later show, or
        // one after another instance took the ad, reports NO_LONGER_AVAILABLE.
        val appLovinAd = preloadedAds.dequeueAd(loadParams.zoneId)
        if(appLovinAd != null) {
            showAd(appLovinAd)
        } else {
            showListener?.onFailedToShow(error = AdapterShowError.ShowFailed(errorName = "NO_LONGER_AVAILABLE"))
        }
    }

    override fun isReady(): Boolean {
        return preloadedAds.hasAd(loadParams.zoneId)
    }

    override fun onDestroy() {
        if(inUse) {
            preloadedAds.setNotInUse(loadParams.zoneId)
        }
    }
}
