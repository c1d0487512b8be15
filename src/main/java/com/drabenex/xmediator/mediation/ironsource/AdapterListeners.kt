package com.drabenex.xmediator.mediation.ironsource

import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener

/**
 * What an adapter registers with its manager under its instance id: the SDK's demand-only
 * callbacks for that one instance.
 */
internal interface InterstitialAdapterListener : ISDemandOnlyInterstitialListener

internal interface RewardedAdapterListener : ISDemandOnlyRewardedVideoListener
