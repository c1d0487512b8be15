package com.drabenex.xmediator.mediation.ironsource

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener
import com.ironsource.mediationsdk.logger.IronSourceError

/**
 * Single SDK rewarded video listener that forwards each callback to the listener registered for
 * its instance id; events for ids with no live registration are dropped.
 */
internal object IronSourceRewardedManager : IronSourceManager<RewardedAdapterListener>(),
    ISDemandOnlyRewardedVideoListener {

    override fun onRewardedVideoAdLoadSuccess(instanceId: String) {
        getInstance(instanceId)?.onRewardedVideoAdLoadSuccess(instanceId)
    }

    override fun onRewardedVideoAdLoadFailed(instanceId: String, error: IronSourceError) {
        getInstance(instanceId)?.onRewardedVideoAdLoadFailed(instanceId, error)
    }

    override fun onRewardedVideoAdOpened(instanceId: String) {
        getInstance(instanceId)?.onRewardedVideoAdOpened(instanceId)
    }

    override fun onRewardedVideoAdShowFailed(instanceId: String, error: IronSourceError) {
        getInstance(instanceId)?.onRewardedVideoAdShowFailed(instanceId, error)
    }

    override fun onRewardedVideoAdClicked(instanceId: String) {
        getInstance(instanceId)?.onRewardedVideoAdClicked(instanceId)
    }

    override fun onRewardedVideoAdRewarded(instanceId: String) {
        getInstance(instanceId)?.onRewardedVideoAdRewarded(instanceId)
    }

    override fun onRewardedVideoAdClosed(instanceId: String) {
        getInstance(instanceId)?.onRewardedVideoAdClosed(instanceId)
    }

    /**
     * Called on every registration, so this object is installed as the SDK listener before any
     * load starts.
     */
    override fun resetListener() {
        IronSource.setISDemandOnlyRewardedVideoListener(this)
    }
}
