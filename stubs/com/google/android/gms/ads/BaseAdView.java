// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: only the members XMediator's Google Ads adapters call.
// The banner comes from the stand-in network server (standin.AdNetworkStandIn) and has no
// creative; its impression is recorded once the loaded banner is attached to a window.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import standin.AdNetworkStandIn;

public abstract class BaseAdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;
    private ResponseInfo responseInfo;
    private boolean impressionPending;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest adRequest) {
        AdNetworkStandIn.INSTANCE.requestAd(FullScreenAd.NETWORK, adUnitId, (adId, errorCode) -> {
            if (destroyed) return kotlin.Unit.INSTANCE;
            if (adId != null) {
                responseInfo = new ResponseInfo(adId.toString(), com.google.ads.mediation.admob.AdMobAdapter.class.getName());
                impressionPending = true;
                if (adListener != null) adListener.onAdLoaded();
                if (isAttachedToWindow()) recordImpression();
            } else if (adListener != null) {
                int code = errorCode == AdNetworkStandIn.NO_FILL ? AdRequest.ERROR_CODE_NO_FILL
                    : errorCode == AdNetworkStandIn.NO_NETWORK ? AdRequest.ERROR_CODE_NETWORK_ERROR : AdRequest.ERROR_CODE_INTERNAL_ERROR;
                adListener.onAdFailedToLoad(new LoadAdError(code, "Failed to load: " + errorCode, null));
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    public void destroy() {
        destroyed = true;
        impressionPending = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (impressionPending) recordImpression();
    }

    private void recordImpression() {
        impressionPending = false;
        if (adListener != null) adListener.onAdImpression();
    }
}
