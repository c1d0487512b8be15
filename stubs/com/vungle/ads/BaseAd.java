// Stand-in for the Vungle SDK (com.vungle:vungle-ads), which no registry here serves: only the
// members XMediator's Vungle adapters call.
// Ads come from the stand-in network server (standin.AdNetworkStandIn) and have no creative.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import standin.AdNetworkStandIn;

/** One ad of a placement: loaded once, then played (or shown, for a banner) once. */
public abstract class BaseAd {
    static final String NETWORK = "vungle";

    private final Context context;
    private final String placementId;
    private BaseAdListener adListener;
    private Long adId;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public Context getContext() {
        return context;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The served ad's id, once loaded. */
    public String getCreativeId() {
        return adId == null ? null : NETWORK + "-" + adId;
    }

    public BaseAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    /** A bid's ad markup names the ad the network serves; the stand-in network serves by placement. */
    public void load(String adMarkup) {
        if (!VungleAds.isInitialized()) {
            new Handler(Looper.getMainLooper()).post(() -> failedToLoad(
                new VungleError(VungleError.SDK_NOT_INITIALIZED, VungleError.Reason.SDK_NOT_INITIALIZED, "SDK not initialized")));
            return;
        }
        AdNetworkStandIn.INSTANCE.requestAd(NETWORK, placementId, (id, errorCode) -> {
            if (id != null) {
                adId = id;
                if (adListener != null) adListener.onAdLoaded(this);
                onLoaded();
            } else if (errorCode == AdNetworkStandIn.NO_FILL) {
                failedToLoad(new VungleError(VungleError.NO_SERVE, VungleError.Reason.NO_SERVE, "No fill"));
            } else {
                failedToLoad(new VungleError(VungleError.AD_LOAD_FAIL, VungleError.Reason.AD_LOAD_FAIL, "Load failed: " + errorCode));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    public boolean canPlayAd() {
        return adId != null;
    }

    /** Takes the loaded ad for showing; null when none is loaded. */
    Long takeAd() {
        Long id = adId;
        adId = null;
        return id;
    }

    void onLoaded() {
    }

    private void failedToLoad(VungleError error) {
        if (adListener != null) adListener.onAdFailedToLoad(this, error);
    }
}
