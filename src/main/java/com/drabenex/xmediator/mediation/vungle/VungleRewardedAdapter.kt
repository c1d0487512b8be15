/*
 * Adapts a Vungle RewardedAd to the mediation RewardedAdapter contract. onLoad creates the ad with
 * a context from resolveContext, attaches one shared listener and starts loading with the bid
 * markup. That listener forwards SDK callbacks to the loadListener, showListener and
 * rewardListener inherited from the base class. isReady and onShowed act on the stored ad, so they
 * do nothing until onLoad has run, and onDestroy detaches the listener and drops the ad.
 */
package com.drabenex.xmediator.mediation.vungle

import android.app.Activity
import android.app.Application
import android.content.Context
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.vungle.entities.VungleLoadParams
import com.drabenex.xmediator.mediation.vungle.utils.vungle
import com.vungle.ads.BaseAd
import com.vungle.ads.RewardedAd
import com.vungle.ads.RewardedAdListener
import com.vungle.ads.VungleError
import java.lang.ref.WeakReference

/**
 * The activity is held through a WeakReference, so this adapter does not keep it from being
 * garbage-collected.
 */
class VungleRewardedAdapter(
    private val activityWeakReference: WeakReference<Activity>,
    private val application: Application,
    private val loadParams: VungleLoadParams
) : RewardedAdapter() {

    /**
     * Null before onLoad and after onDestroy; while null, isReady returns false and onShowed plays
     * nothing.
     */
    private var ad: RewardedAd? = null

    private val rewardedListener = object : RewardedAdListener {

        override fun onAdClicked(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Rewarded.OnClicked for: ${baseAd.placementId}" }
            showListener?.onClicked()
        }

        override fun onAdEnd(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Rewarded.OnDismissed for: ${baseAd.placementId}" }
            showListener?.onDismissed()
        }

        // The error code, the reason name (null when loggableReason is null) and the message are
        // passed on together in the load error.
        override fun onAdFailedToLoad(baseAd: BaseAd, adError: VungleError) {
            XMediatorLogger.info(Category.vungle) { "Rewarded.LoadOnError: Code ${adError.code}, ${adError.loggableReason?.name} - ${adError.errorMessage}" }
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(adError.code, adError.loggableReason?.name, adError.errorMessage))
        }

        override fun onAdFailedToPlay(baseAd: BaseAd, adError: VungleError) {
            XMediatorLogger.warning(Category.vungle) { "Rewarded.ShowOnError: Code ${adError.code}, ${adError.loggableReason?.name} - ${adError.errorMessage}" }
            // Unlike load failures, the show error carries no error message.
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(adError.code, adError.loggableReason?.name))
        }

        override fun onAdImpression(baseAd: BaseAd) {
            XMediatorLogger.info(Category.vungle) { "Rewarded.OnNetworkImpression for: ${baseAd.placementId}" }
            showListener?.onNetworkImpression()
        }

        // Only logged; no base-class listener receives this event.
        override fun onAdLeftApplication(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Rewarded.OnLeftApplication for: ${baseAd.placementId}" }
        }

        override fun onAdLoaded(baseAd: BaseAd) {
            XMediatorLogger.info(Category.vungle) { "Rewarded.Loaded for: ${baseAd.placementId}, creativeId: ${baseAd.creativeId}" }
            // The creativeId is what the load listener gets as its result.
            loadListener?.onLoaded(baseAd.creativeId)
        }

        override fun onAdRewarded(baseAd: BaseAd) {
            XMediatorLogger.info(Category.vungle) { "Rewarded.OnAdRewarded for: ${baseAd.placementId}" }
            rewardListener?.onEarnReward()
        }

        override fun onAdStart(baseAd: BaseAd) {
            XMediatorLogger.debug(Category.vungle) { "Rewarded.OnShowed for: ${baseAd.placementId}" }
            showListener?.onShowed()
        }
    }

    /**
     * When the flag is set, the application is always used; otherwise the activity is used if it
     * is still alive, and the application otherwise.
     */
    private fun resolveContext(): Context {
        if (loadParams.useApplicationContextForFullscreen) {
            XMediatorLogger.debug(Category.vungle) { "Using application context to load rewarded ad." }
            return application
        }

        return activityWeakReference.get() ?: application
    }

    override fun onDestroy() {
        ad?.apply {
            // Clearing the listener keeps later SDK callbacks from reaching this adapter's
            // listeners.
            adListener = null
        }
        ad = null
    }

    override fun onLoad() {
        val rewardedAd = RewardedAd(resolveContext(), loadParams.placementId)
        rewardedAd.adListener = rewardedListener
        rewardedAd.load(loadParams.adMarkup)
        ad = rewardedAd
    }

    override fun onShowed(activity: Activity) {
        ad?.play()
    }

    override fun isReady(): Boolean =
        ad?.canPlayAd() == true
}
