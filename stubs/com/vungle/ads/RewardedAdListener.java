// Stand-in for the Vungle SDK (com.vungle:vungle-ads), which no registry here serves: only the
// members XMediator's Vungle adapters call.
package com.vungle.ads;

public interface RewardedAdListener extends BaseAdListener {
    void onAdRewarded(BaseAd baseAd);
}
