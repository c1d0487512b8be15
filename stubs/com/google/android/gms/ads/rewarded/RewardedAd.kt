// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: only the members XMediator's Google Ads adapters call.
// Once played to the end, the network is asked to grant the reward before the ad ends.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import standin.AdNetworkStandIn

class RewardedAd private constructor(adId: Long) : FullScreenAd(adId) {
    fun show(activity: Activity, onUserEarnedRewardListener: OnUserEarnedRewardListener) = present { end ->
        AdNetworkStandIn.validateReward(NETWORK, adId) { granted, _ ->
            if (granted) onUserEarnedRewardListener.onUserEarnedReward(RewardItem(1, "reward"))
            end()
        }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) =
            load(adUnitId, loadCallback) { RewardedAd(it) }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()

class RewardItem(val amount: Int, val type: String)
