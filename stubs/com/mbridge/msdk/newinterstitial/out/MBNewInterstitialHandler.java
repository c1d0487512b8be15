// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which no registry here serves: only the
// members XMediator's Mintegral adapters call.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import com.mbridge.msdk.out.FullscreenUnit;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    private final FullscreenUnit unit;
    private NewInterstitialListener listener;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        unit = new FullscreenUnit(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        unit.load(errorMsg -> {
            if (listener == null) return;
            if (errorMsg == null) {
                listener.onLoadCampaignSuccess(unit.ids);
                listener.onResourceLoadSuccess(unit.ids);
            } else {
                listener.onResourceLoadFail(unit.ids, errorMsg);
            }
        });
    }

    public boolean isReady() {
        return unit.isLoaded();
    }

    public void show() {
        // Clicks and end cards are never reported in this stub, as nothing is drawn; the real SDK
        // reports them when they happen.
        boolean shown = unit.show(false,
            () -> { if (listener != null) listener.onAdShow(unit.ids); },
            completeView -> {
                if (listener == null) return;
                listener.onVideoComplete(unit.ids);
                listener.onAdClose(unit.ids, new RewardInfo(completeView));
            });
        if (!shown && listener != null) listener.onShowFail(unit.ids, "no ad to show");
    }
}
