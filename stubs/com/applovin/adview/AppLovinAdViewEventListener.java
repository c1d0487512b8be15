// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves: only the
// members XMediator's AppLovin adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn) and have no creative: showing one plays it to the end at once.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinAdViewEventListener {
    void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView adView);

    void adClosedFullscreen(AppLovinAd ad, AppLovinAdView adView);

    void adLeftApplication(AppLovinAd ad, AppLovinAdView adView);

    void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code);
}
