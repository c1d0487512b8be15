/*
 * Bridges one Interstitial's callbacks to two receivers. init replaces the ad's listener with one
 * that forwards events. Loads go to the auto-loading listener before the app's notifier, while
 * show failures and dismissals reach the notifier first. Load failures reach only the auto-loading
 * listener, and impressions reach only the notifier, without the placement id. load, show and
 * isReady delegate straight to the Interstitial. destroy clears the listener before destroying the
 * ad, so this wrapper stops forwarding.
 */
package com.weldedor.android.xmediator.core.fullscreen.interstitial

import android.app.Activity
import com.drabenex.xmediator.core.api.Interstitial
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.weldedor.android.xmediator.core.api.InterstitialAds
import com.weldedor.android.xmediator.core.fullscreen.AutoLoadingFullscreenListener
import com.weldedor.android.xmediator.core.fullscreen.FullscreenEventNotifier
import com.weldedor.android.xmediator.core.fullscreen.FullscreenWrapper

/**
 * One core Interstitial of a placement: its events go to the app's listeners (tagged with the
 * placement) and, for load, show failure and dismiss, to the auto-loading fullscreen.
 */
internal class InterstitialWrapper(
    private val placementId: String,
    private val autoLoadingFullscreenListener: AutoLoadingFullscreenListener,
    private val eventNotifier: FullscreenEventNotifier<InterstitialAds.Listener>,
    private val fullscreen: Interstitial,
) : FullscreenWrapper<Interstitial> {

    /**
     * Runs at construction, so any listener set earlier on this Interstitial is replaced.
     */
    init {
        fullscreen.listener = object : Interstitial.Listener {
            override fun onLoaded(loadResult: LoadResult) {
                autoLoadingFullscreenListener.onLoaded(loadResult)
                eventNotifier.onLoaded(placementId, loadResult)
            }

            // The app's notifier never hears of load errors; the auto-loading listener is told,
            // but without the error or result.
            override fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?) {
                autoLoadingFullscreenListener.onFailedToLoad()
            }

            override fun onShowed() {
                eventNotifier.onShowed(placementId)
            }

            // App listeners hear the failure before the auto-loading listener reacts to it.
            override fun onFailedToShow(showError: ShowError) {
                eventNotifier.onFailedToShow(placementId, showError)
                autoLoadingFullscreenListener.onFailedToShow()
            }

            override fun onClicked() {
                eventNotifier.onClicked(placementId)
            }

            override fun onDismissed() {
                eventNotifier.onDismissed(placementId)
                autoLoadingFullscreenListener.onDismissed()
            }

            override fun onImpression(impressionData: ImpressionData) {
                // The only forwarded event sent without the placement id.
                eventNotifier.onImpression(impressionData)
            }
        }
    }

    override fun load() = fullscreen.load()

    override fun show(activity: Activity) = fullscreen.show(activity)

    override fun isReady(): Boolean = fullscreen.isReady()

    override fun destroy() {
        // Cleared first so this wrapper forwards nothing once the ad is being destroyed.
        fullscreen.listener = null
        fullscreen.destroy()
    }
}
