// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves: only the
// members XMediator's AppLovin adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn), not from AppLovin.
package com.applovin.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class AppLovinSdkSettings {
    private boolean creativeDebuggerEnabled;
    private boolean verboseLogging;
    private List<String> testDeviceAdvertisingIds = new ArrayList<>();

    public AppLovinSdkSettings(Context context) {
    }

    public boolean isCreativeDebuggerEnabled() {
        return creativeDebuggerEnabled;
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        creativeDebuggerEnabled = enabled;
    }

    public boolean isVerboseLogging() {
        return verboseLogging;
    }

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }

    public void setTestDeviceAdvertisingIds(List<String> ids) {
        testDeviceAdvertisingIds = new ArrayList<>(ids);
    }
}
