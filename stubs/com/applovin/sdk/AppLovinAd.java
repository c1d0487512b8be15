// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves: only the
// members XMediator's AppLovin adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn), not from AppLovin.
package com.applovin.sdk;

/** A loaded ad: its id and the zone it was loaded for. */
public final class AppLovinAd {
    private final long adIdNumber;
    private final String zoneId;

    public AppLovinAd(long adIdNumber, String zoneId) {
        this.adIdNumber = adIdNumber;
        this.zoneId = zoneId;
    }

    public long getAdIdNumber() {
        return adIdNumber;
    }

    public String getZoneId() {
        return zoneId;
    }
}
