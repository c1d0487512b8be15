/*
 * Wraps one IronSource demand-only rewarded video instance for the mediation layer. onLoad
 * registers the inner Listener with IronSourceRewardedManager by instance id and then starts the
 * SDK load. Routed callbacks become loadListener, showListener and rewardListener events. Show and
 * availability checks call the SDK directly, and onDestroy frees the id for later adapters.
 */
package com.drabenex.xmediator.mediation.ironsource

import android.app.Activity
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError
import com.drabenex.xmediator.core.domain.rewarded.RewardedAdapter
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.ironsource.utils.ironSource
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import java.lang.ref.WeakReference

class IronSourceRewardedAdapter(
    private val activityRef: WeakReference<Activity>,
    private val loadParams: IronSourceLoadParams
) : RewardedAdapter() {

    /**
     * Held here because the manager keeps only a weak reference, so the registration lives as long
     * as this adapter does.
     */
    private val listener = Listener()

    override fun onLoad() {
        val activity = activityRef.get()
        if (activity != null) {
            // A false result means a live listener already owns this instance id. The load then
            // fails with ALREADY_LOADED and no SDK request is sent.
            if (IronSourceRewardedManager.registerAdapter(
                    loadParams.instanceId,
                    listener
                )
            ) {
                // With a payload, the ad-markup rewarded load is used; otherwise the plain one
                // runs. The result arrives through Listener, not from this call.
                if (loadParams.payload != null) {
                    IronSource.loadISDemandOnlyRewardedVideoWithAdm(
                        activity,
                        loadParams.instanceId,
                        loadParams.payload
                    )
                } else {
                    IronSource.loadISDemandOnlyRewardedVideo(activity, loadParams.instanceId)
                }
            } else {
                loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(reason = "ALREADY_LOADED"))
            }
        } else {
            // The activity is weakly held, so a collected activity fails the load immediately.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(reason = "MISSING_ACTIVITY"))
        }
    }

    override fun onShowed(activity: Activity) {
        IronSource.showISDemandOnlyRewardedVideo(loadParams.instanceId)
    }

    override fun isReady(): Boolean = IronSource.isISDemandOnlyRewardedVideoAvailable(loadParams.instanceId)

    override fun onDestroy() {
        // Removes the entry only while it still points to this listener, so a newer adapter's
        // registration for the same id survives.
        IronSourceRewardedManager.unregisterAdapter(loadParams.instanceId, listener)
    }

    inner class Listener : RewardedAdapterListener {

        override fun onRewardedVideoAdLoadFailed(
            instanceId: String,
            ironSourceError: IronSourceError
        ) {
            XMediatorLogger.warning(Category.ironSource) {
                "onRewardedVideoAdLoadFailed: ${ironSourceError.errorMessage} - $loadParams"
            }
            // The SDK error code is passed through unchanged as the failure reason.
            loadListener?.onFailedToLoad(AdapterLoadError.RequestFailed(ironSourceError.errorCode))
        }

        override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
            loadListener?.onLoaded()
        }

        override fun onRewardedVideoAdShowFailed(
            instanceId: String,
            ironSourceError: IronSourceError
        ) {
            XMediatorLogger.warning(Category.ironSource) {
                "onRewardedVideoAdShowFailed: ${ironSourceError.errorMessage} - $loadParams"
            }
            showListener?.onFailedToShow(AdapterShowError.ShowFailed(ironSourceError.errorCode))
        }

        override fun onRewardedVideoAdOpened(instanceId: String) {
            showListener?.onShowed()
        }

        override fun onRewardedVideoAdClosed(instanceId: String) {
            showListener?.onDismissed()
        }

        /**
         * The reward goes to rewardListener, separate from the show events, so a caller that sets
         * only a show listener never sees it.
         */
        override fun onRewardedVideoAdRewarded(instanceId: String) {
            rewardListener?.onEarnReward()
        }

        override fun onRewardedVideoAdClicked(instanceId: String) {
            showListener?.onClicked()
        }
    }
}
