// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which no registry here serves: only the
// members XMediator's Mintegral adapters call.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    final FullscreenUnit unit;
    RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        unit = new FullscreenUnit(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        unit.load(errorMsg -> {
            if (listener == null) return;
            if (errorMsg == null) {
                listener.onLoadSuccess(unit.ids);
                listener.onVideoLoadSuccess(unit.ids);
            } else {
                listener.onVideoLoadFail(unit.ids, errorMsg);
            }
        });
    }

    public boolean isReady() {
        return unit.isLoaded();
    }

    public void show() {
        show(null);
    }

    /** The reward id names the reward the app set up on the network's dashboard. */
    public void show(String rewardId) {
        boolean shown = unit.show(true,
            () -> { if (listener != null) listener.onAdShow(unit.ids); },
            completeView -> {
                if (listener == null) return;
                listener.onVideoComplete(unit.ids);
                listener.onAdClose(unit.ids, new RewardInfo(completeView));
            });
        if (!shown && listener != null) listener.onShowFail(unit.ids, "no ad to show");
    }
}
