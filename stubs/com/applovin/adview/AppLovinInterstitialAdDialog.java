// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves: only the
// members XMediator's AppLovin adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn) and have no creative: showing one plays it to the end at once.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;

public final class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdClickListener adClickListener;

    AppLovinInterstitialAdDialog() {
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        adClickListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adDisplayListener != null) {
                adDisplayListener.adDisplayed(ad);
                adDisplayListener.adHidden(ad);
            }
        });
    }
}
