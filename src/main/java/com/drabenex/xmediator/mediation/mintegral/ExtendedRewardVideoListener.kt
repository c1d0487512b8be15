package com.drabenex.xmediator.mediation.mintegral

import com.mbridge.msdk.out.RewardVideoListener

/**
 * The SDK's rewarded video callbacks, plus a load that failed before the SDK was asked (only an
 * error name).
 */
internal interface ExtendedRewardVideoListener : RewardVideoListener {
    fun onLoadFailed(errorName: String)
}
