// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry here serves: only the
// members XMediator's Unity adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn) and have no creative: showing one plays it to the end at once.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;
import standin.AdNetworkStandIn;

/** A banner of one placement; load() asks the network for its ad. */
public class BannerView extends FrameLayout {
    public abstract static class Listener {
        public void onBannerLoaded(BannerView bannerAdView) {
        }

        public void onBannerClick(BannerView bannerAdView) {
        }

        public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        }

        public void onBannerShown(BannerView bannerAdView) {
        }
    }

    private final String placementId;
    private Listener listener;
    private boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        AdNetworkStandIn.INSTANCE.requestAd("unity", placementId, (adId, errorCode) -> {
            if (destroyed || listener == null) return kotlin.Unit.INSTANCE;
            if (adId != null) {
                listener.onBannerLoaded(this);
            } else {
                BannerErrorInfo.BannerErrorCode code = errorCode == AdNetworkStandIn.NO_FILL
                    ? BannerErrorInfo.BannerErrorCode.NO_FILL
                    : BannerErrorInfo.BannerErrorCode.NATIVE_ERROR;
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("Error " + errorCode, code));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
