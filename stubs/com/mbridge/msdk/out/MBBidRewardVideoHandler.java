// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which no registry here serves: only the
// members XMediator's Mintegral adapters call.
package com.mbridge.msdk.out;

import android.content.Context;

/** A rewarded video won in a bid: loaded with the bid's token, which names the ad the network serves. */
public class MBBidRewardVideoHandler {
    private final MBRewardVideoHandler handler;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        handler = new MBRewardVideoHandler(context, placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        handler.setRewardVideoListener(listener);
    }

    public void loadFromBid(String bidToken) {
        handler.load();
    }

    public boolean isBidReady() {
        return handler.isReady();
    }

    public void showFromBid() {
        handler.show();
    }

    public void showFromBid(String rewardId) {
        handler.show(rewardId);
    }
}
