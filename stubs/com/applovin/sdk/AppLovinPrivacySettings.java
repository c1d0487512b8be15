// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves: only the
// members XMediator's AppLovin adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn), not from AppLovin.
package com.applovin.sdk;

import android.content.Context;

/** The privacy flags the app (or the mediator) set; the stand-in only keeps them. */
public final class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;
    private static Boolean doNotSell;
    private static Boolean isAgeRestrictedUser;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        isAgeRestrictedUser = value;
    }
}
