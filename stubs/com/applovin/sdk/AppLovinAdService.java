// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves: only the
// members XMediator's AppLovin adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn), not from AppLovin.
package com.applovin.sdk;

import standin.AdNetworkStandIn;

/** Loads ads of a zone (or of the SDK's default zone for a size) from the network. */
public final class AppLovinAdService {
    static final String NETWORK = "applovin";

    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        loadNextAdForZoneId(size.getLabel(), listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        AdNetworkStandIn.INSTANCE.requestAd(NETWORK, zoneId, (adId, errorCode) -> {
            if (adId != null) {
                listener.adReceived(new AppLovinAd(adId, zoneId));
            } else {
                listener.failedToReceiveAd(errorCode);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
