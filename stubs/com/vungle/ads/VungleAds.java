// Stand-in for the Vungle SDK (com.vungle:vungle-ads), which no registry here serves: only the
// members XMediator's Vungle adapters call.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The SDK, started once per app id; ads load only once it is started. */
public final class VungleAds {
    private static volatile String appId;

    private VungleAds() {
    }

    public static void init(Context context, String appId, InitializationListener callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onError(new VungleError(VungleError.SDK_NOT_INITIALIZED, VungleError.Reason.SDK_NOT_INITIALIZED, "No app id"));
            } else {
                VungleAds.appId = appId;
                callback.onSuccess();
            }
        });
    }

    public static boolean isInitialized() {
        return appId != null;
    }
}
