/*
 * Drives Unity full-screen ads through the mediator's RewardedAdapter and lets only one adapter
 * instance per placement load at a time. onLoad claims the placement in a class-wide registry and
 * then starts the network load. The load listener marks the adapter ready, and onShowed posts the
 * show to the main thread. Show callbacks become clicked, shown, failed or dismissed events, with
 * the reward sent first when the ad completed. onDestroy frees the placement only if this instance
 * still holds it.
 */
package com.drabenex.xmediator.mediation.unity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.unity.utils.PlacementsInUse
import com.drabenex.xmediator.mediation.unity.utils.unity
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds

class UnityFullscreenAdapter(
    private val loadParams: UnityLoadParams
) : RewardedAdapter() {

    companion object {
        /**
         * Shared by all instances and keyed by placement id, so two adapters for the same
         * placement cannot load side by side.
         */
        private val placementsInUse = PlacementsInUse<UnityFullscreenAdapter>()
    }

    private var loaded: Boolean = false

    override fun onDestroy() {
        // The identity check stops an adapter from freeing a placement that another instance has
        // since claimed.
        if (placementsInUse.isSameInstance(loadParams.placementId, this)) {
            placementsInUse.remove(loadParams.placementId)
        }
    }

    override fun onLoad() {
        // A second adapter for a claimed placement fails at once with ALREADY_LOADED until the
        // holder is destroyed.
        if (placementsInUse.isInUse(loadParams.placementId)) {
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    errorName = "ALREADY_LOADED"
                )
            )
        } else {
            // The placement is claimed before the load starts. It stays claimed even if the load
            // fails, until this adapter's onDestroy.
            placementsInUse.add(loadParams.placementId, this)
            UnityAds.load(loadParams.placementId, unityLoadListener)
        }
    }

    override fun onShowed(activity: Activity) {
        // The show is posted to the main looper, so it runs later on the main thread no matter
        // which thread called onShowed.
        Handler(Looper.getMainLooper()).post {
            showAd(activity, this)
        }
    }

    override fun isReady(): Boolean {
        // Becomes true only in the load success callback; nothing in this class sets it back to
        // false.
        return loaded
    }

    private val unityLoadListener = object : IUnityAdsLoadListener {
        override fun onUnityAdsAdLoaded(placementId: String) {
            loaded = true
            loadListener?.onLoaded()
        }

        override fun onUnityAdsFailedToLoad(
            placementId: String,
            error: UnityAds.UnityAdsLoadError,
            message: String
        ) {
            XMediatorLogger.warning(Category.unity) {
                "onUnityAdsFailedToLoad: $placementId - ${error.name} - $message"
            }
            loadListener?.onFailedToLoad(
                AdapterLoadError.RequestFailed(
                    errorName = error.name
                )
            )
        }
    }

    private val unityShowListener = object : IUnityAdsShowListener {
        override fun onUnityAdsShowClick(placementId: String) {
            showListener?.onClicked()
        }

        override fun onUnityAdsShowComplete(
            placementId: String,
            state: UnityAds.UnityAdsShowCompletionState
        ) {
            // Only the COMPLETED state grants the reward. Any other state still dismisses the ad,
            // but without a reward.
            if (state === UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                rewardListener?.onEarnReward()
            }
            // Dismissal is reported after the reward check, so the reward event arrives before the
            // dismissal.
            showListener?.onDismissed()
        }

        override fun onUnityAdsShowFailure(
            placementId: String,
            error: UnityAds.UnityAdsShowError,
            message: String
        ) {
            XMediatorLogger.warning(Category.unity) {
                "onUnityAdsShowFailure: $placementId - ${error.name} - $message"
            }
            showListener?.onFailedToShow(
                AdapterShowError.ShowFailed(
                    errorName = error.name
                )
            )
        }

        override fun onUnityAdsShowStart(placementId: String) {
            showListener?.onShowed()
        }
    }

    private fun showAd(activity: Activity, adapter: UnityFullscreenAdapter) {
        // The show listener is taken from the passed adapter, which onShowed always passes as this
        // instance.
        UnityAds.show(activity, adapter.loadParams.placementId, adapter.unityShowListener)
    }
}
