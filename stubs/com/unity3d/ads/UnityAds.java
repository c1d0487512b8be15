// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry here serves: only the
// members XMediator's Unity adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn) and have no creative: showing one plays it to the end at once.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.AdNetworkStandIn;

/** One game per process; loaded ads are kept per placement until shown. */
public final class UnityAds {
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { NO_FILL, INTERNAL_ERROR }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private static final String NETWORK = "unity";
    private static final Map<String, Long> loadedAds = new ConcurrentHashMap<>();
    private static String gameId;
    private static boolean debugMode;

    private UnityAds() {
    }

    /**
     * testMode goes unused in this stub, whereas Unity Ads serves test ads when it is true.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (gameId == null || gameId.isEmpty()) {
                listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "No game id");
            } else {
                UnityAds.gameId = gameId;
                listener.onInitializationComplete();
            }
        });
    }

    /**
     * Stored but never read here, unlike Unity Ads, where it turns on debug logging.
     */
    public static void setDebugMode(boolean debugMode) {
        UnityAds.debugMode = debugMode;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        AdNetworkStandIn.INSTANCE.requestAd(NETWORK, placementId, (adId, errorCode) -> {
            if (adId != null) {
                loadedAds.put(placementId, adId);
                listener.onUnityAdsAdLoaded(placementId);
            } else if (errorCode == AdNetworkStandIn.NO_FILL) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            } else {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INTERNAL_ERROR, "Error " + errorCode);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Here the activity goes unused, whereas Unity Ads launches its full-screen ad from it.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        Long adId = loadedAds.remove(placementId);
        if (adId == null) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement not ready");
            return;
        }
        listener.onUnityAdsShowStart(placementId);
        AdNetworkStandIn.INSTANCE.validateReward(NETWORK, adId, (granted, code) -> {
            listener.onUnityAdsShowComplete(
                placementId,
                granted ? UnityAdsShowCompletionState.COMPLETED : UnityAdsShowCompletionState.SKIPPED
            );
            return kotlin.Unit.INSTANCE;
        });
    }
}
