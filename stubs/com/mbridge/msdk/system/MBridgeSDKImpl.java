// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which no registry here serves: only the
// members XMediator's Mintegral adapters call.
package com.mbridge.msdk.system;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.mbridge.msdk.out.SDKInitStatusListener;
import java.util.HashMap;
import java.util.Map;

/** The SDK, started once per app id and key; ads load only once it is started. */
public class MBridgeSDKImpl {
    private static volatile boolean initialized;
    private Integer consentStatus;
    private Boolean doNotTrack;
    private Boolean coppa;

    public static boolean isInitialized() {
        return initialized;
    }

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", appId);
        map.put("app_key", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String appId = configuration.get("app_id");
            String appKey = configuration.get("app_key");
            if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
                listener.onInitFail("appId or appKey is empty");
            } else {
                initialized = true;
                listener.onInitSuccess();
            }
        });
    }

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(boolean status) {
        doNotTrack = status;
    }

    public void setCoppaStatus(Context context, boolean status) {
        coppa = status;
    }
}
