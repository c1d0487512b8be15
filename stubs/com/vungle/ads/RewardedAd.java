// Stand-in for the Vungle SDK (com.vungle:vungle-ads), which no registry here serves: only the
// members XMediator's Vungle adapters call.
// Once played to the end, the network is asked to validate the reward before the ad ends.
package com.vungle.ads;

import android.content.Context;
import standin.AdNetworkStandIn;

public class RewardedAd extends InterstitialAd {
    public RewardedAd(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    void played(Long adId, BaseAdListener listener) {
        AdNetworkStandIn.INSTANCE.validateReward(NETWORK, adId, (granted, code) -> {
            if (granted && listener instanceof RewardedAdListener) ((RewardedAdListener) listener).onAdRewarded(this);
            listener.onAdEnd(this);
            return kotlin.Unit.INSTANCE;
        });
    }
}
