// Stand-in for the Vungle SDK (com.vungle:vungle-ads), which no registry here serves: only the
// members XMediator's Vungle adapters call.
// Showing an ad plays it to the end at once.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd extends BaseAd {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void play() {
        Long adId = takeAd();
        BaseAdListener listener = getAdListener();
        if (listener == null) return;
        if (adId == null) {
            listener.onAdFailedToPlay(this, new VungleError(VungleError.AD_NOT_LOADED, VungleError.Reason.AD_NOT_LOADED, "Ad not loaded"));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdStart(this);
            listener.onAdImpression(this);
            played(adId, listener);
        });
    }

    void played(Long adId, BaseAdListener listener) {
        listener.onAdEnd(this);
    }
}
