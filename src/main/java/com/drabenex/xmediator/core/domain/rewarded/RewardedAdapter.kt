/*
 * Makes an interstitial adapter able to report rewards through an optional listener.
 */
package com.drabenex.xmediator.core.domain.rewarded

import com.drabenex.xmediator.core.domain.mediation.adapters.InterstitialAdapter

abstract class RewardedAdapter : InterstitialAdapter() {
    var rewardListener: RewardListener? = null
}
