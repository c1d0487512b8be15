/*
 * Adapts a Vungle interstitial ad to the mediation layer's InterstitialAdapter contract. onLoad
 * builds an InterstitialAd for the configured placement, attaches one shared listener object and
 * loads the ad markup. That listener logs each SDK callback and forwards it to whichever
 * loadListener or showListener the base class holds at that moment. isReady and onShowed act on
 * the ad stored by the last onLoad. onDestroy detaches the listener and drops the ad, so later
 * calls find null.
 */
package com.drabenex.xmediator.mediation.vungle

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.vungle.entities.VungleLoadParams
import com.drabenex.xmediator.mediation.vungle.utils.vungle
import com.vungle.ads.VungleError
import com.vungle.ads.InterstitialAd
import com.vungle.ads.InterstitialAdListener
import com.vungle.ads.BaseAd
import java.lang.ref.WeakReference

class VungleInterstitialAdapter(
    private val activityWeakReference: WeakReference<Activity>,
    private val application: Application,
    private val loadParams: VungleLoadParams
) : InterstitialAdapter() {

    /**
     * Null until onLoad runs and again after onDestroy; in those states isReady returns false and
     * onShowed does nothing.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * One instance shared by every ad this adapter loads; callbacks use safe calls because the
     * base-class listeners may be unset when the SDK fires.
     */
    private val listener = object : InterstitialAdListener {
        override fun onAdClicked(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Interstitial.OnClicked for: ${baseAd.placementId}" }
            showListener?.onClicked()
        }

        override fun onAdEnd(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Interstitial.OnDismissed for: ${baseAd.placementId}" }
            showListener?.onDismissed()
        }

        override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
            XMediatorLogger.info(Category.vungle) { "Interstitial.LoadOnError: Code ${adError.code}, ${adError.loggableReason?.name} - ${adError.errorMessage}" }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    adError.code,
                    adError.loggableReason?.name,
                    adError.errorMessage
                )
            )
        }

        // Only the code and reason name reach the show error; errorMessage is written to the log
        // but not forwarded.
        override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
            XMediatorLogger.error(Category.vungle) { "Interstitial.ShowOnError: Code ${adError.code}, ${adError.loggableReason?.name} - ${adError.errorMessage}" }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(adError.code, adError.loggableReason?.name))
        }

        override fun onAdImpression(baseAd: BaseAd) {
            XMediatorLogger.info(Category.vungle) { "Interstitial.OnNetworkImpression for: ${baseAd.placementId}" }
            showListener?.onNetworkImpression()
        }

        // Logged only; no mediation listener receives this event.
        override fun onAdLeftApplication(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Interstitial.OnLeftApplication for: ${baseAd.placementId}" }
        }

        override fun onAdLoaded(baseAd: BaseAd) {
            XMediatorLogger.info(Category.vungle) { "Interstitial.Loaded for: ${baseAd.placementId}, creativeId: ${baseAd.creativeId}" }
            loadListener?.onLoaded(baseAd.creativeId)
        }

        override fun onAdStart(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Interstitial.OnShowed for: ${baseAd.placementId}" }
            showListener?.onShowed()
        }
    }

    override fun isReady(): Boolean =
        interstitialAd?.canPlayAd() ?: false

    override fun onDestroy() {
        // Detaching before clearing the field leaves the ad object without this adapter's listener
        // attached.
        interstitialAd?.adListener = null
        interstitialAd = null
    }

    override fun onLoad() {
        // The listener is attached before load is called, so the load result callbacks are routed
        // through it.
        interstitialAd = InterstitialAd(resolveContext(), loadParams.placementId).apply {
            adListener = listener
            load(loadParams.adMarkup)
        }
    }

    override fun onShowed(activity: Activity) {
        // The outcome is reported through the listener's onAdStart, onAdFailedToPlay and onAdEnd
        // callbacks, not through a return value.
        interstitialAd?.play()
    }

    // Falls back to the application context when the activity is gone.
    private fun resolveContext(): Context =
        if (loadParams.useApplicationContextForFullscreen) {
            // When this flag is set, the activity reference is ignored even if its activity is
            // still alive.
            XMediatorLogger.debug(Category.vungle) { "Using application context to load interstitial ad." }
            application
        } else {
            activityWeakReference.get() ?: application
        }
}
