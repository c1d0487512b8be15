package com.drabenex.xmediator.mediation.mintegral.adapters

import com.drabenex.xmediator.mediation.mintegral.MintegralLoadParams
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.InterstitialBidderCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.adapters.bidder.RewardedBidderCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.InterstitialMediationCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.adapters.mediation.RewardedMediationCustomAdapter
import com.drabenex.xmediator.mediation.mintegral.domain.FullScreenCustomAdapter

/**
 * An instance won in a bid carries the bid's token and loads through the bid handlers; any other
 * loads its unit through the plain ones.
 */
internal class CustomAdapterFactory {
    fun create(loadParams: MintegralLoadParams, isRewarded: Boolean): FullScreenCustomAdapter =
        when {
            loadParams.bidToken != null && isRewarded -> RewardedBidderCustomAdapter()
            loadParams.bidToken != null -> InterstitialBidderCustomAdapter()
            isRewarded -> RewardedMediationCustomAdapter()
            else -> InterstitialMediationCustomAdapter()
        }
}
