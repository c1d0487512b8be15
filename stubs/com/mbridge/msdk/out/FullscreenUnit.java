// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea), which no registry here serves: only the
// members XMediator's Mintegral adapters call.
// What the SDK's fullscreen handlers share here: an ad of a unit comes from the stand-in network
// server (standin.AdNetworkStandIn) and has no creative, so showing it plays it to the end at once;
// the network is asked to validate a rewarded ad's reward before it closes.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import com.mbridge.msdk.system.MBridgeSDKImpl;
import standin.AdNetworkStandIn;

public class FullscreenUnit {
    /** The load's outcome: an error message in the SDK's own format, or null when loaded. */
    public interface Loaded {
        void onResult(String errorMsg);
    }

    /** The show's outcome: whether the ad was watched to the end and its reward granted. */
    public interface Closed {
        void onClosed(boolean completeView);
    }

    private static final String NETWORK = "mintegral";
    public final MBridgeIds ids;
    private Long adId;

    public FullscreenUnit(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public boolean isLoaded() {
        return adId != null;
    }

    public void load(Loaded loaded) {
        if (!MBridgeSDKImpl.isInitialized()) {
            new Handler(Looper.getMainLooper()).post(() ->
                loaded.onResult("errorCode: 6 errorMessage: sdk not initialized errorMsg is NOT_INITIALIZED"));
            return;
        }
        AdNetworkStandIn.INSTANCE.requestAd(NETWORK, ids.getUnitId(), (id, errorCode) -> {
            adId = id;
            if (id != null) {
                loaded.onResult(null);
            } else if (errorCode == AdNetworkStandIn.NO_FILL) {
                loaded.onResult("errorCode: 3 errorMessage: no fill errorMsg is NO_FILL");
            } else {
                loaded.onResult("errorCode: 1 errorMessage: load failed " + errorCode + " errorMsg is LOAD_FAILED");
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Returns false (nothing shown) when no ad is loaded. */
    public boolean show(boolean rewarded, Runnable shown, Closed closed) {
        Long id = adId;
        adId = null;
        if (id == null) return false;
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.run();
            if (!rewarded) {
                closed.onClosed(true);
                return;
            }
            AdNetworkStandIn.INSTANCE.validateReward(NETWORK, id, (granted, code) -> {
                closed.onClosed(granted);
                return kotlin.Unit.INSTANCE;
            });
        });
        return true;
    }
}
