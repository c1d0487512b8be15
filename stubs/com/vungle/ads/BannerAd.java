// Stand-in for the Vungle SDK (com.vungle:vungle-ads), which no registry here serves: only the
// members XMediator's Vungle adapters call.
// The banner has no creative: once loaded, its view reports the ad started and seen when it is
// put on screen.
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BannerAd extends BaseAd {
    private View bannerView;

    public BannerAd(Context context, String placementId, BannerAdSize adSize) {
        super(context, placementId);
    }

    /** The ad's view, once loaded. */
    public View getBannerView() {
        return bannerView;
    }

    @Override
    void onLoaded() {
        bannerView = new FrameLayout(getContext()) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                BaseAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onAdStart(BannerAd.this);
                    listener.onAdImpression(BannerAd.this);
                }
            }
        };
    }

    public void finishAd() {
        bannerView = null;
    }
}
