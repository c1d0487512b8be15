// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk), which no registry here serves:
// only the members XMediator's ironSource adapters call, in its demand-only mode (each ad is loaded
// and shown by instance id). Ads come from the stand-in network server (standin.AdNetworkStandIn) and
// have no creative: showing one plays it to the end at once.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import standin.AdNetworkStandIn;

public final class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    private static final String NETWORK = "ironsource";
    private static final Map<String, Long> loadedRewardedVideos = new ConcurrentHashMap<>();
    private static final Map<String, Long> loadedInterstitials = new ConcurrentHashMap<>();
    private static final Map<String, String> metaData = new ConcurrentHashMap<>();
    private static volatile String appKey;
    private static volatile String mediationType;
    private static volatile Boolean consent;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;
    private static ISDemandOnlyInterstitialListener interstitialListener;

    private IronSource() {
    }

    /**
     * Only the app key is kept: the context and the ad units are ignored, so every ad type loads
     * once this has run, whereas the real SDK starts only the ad units it is given.
     */
    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
        IronSource.appKey = appKey;
    }

    public static void setMediationType(String mediationType) {
        IronSource.mediationType = mediationType;
    }

    /**
     * Consent, mediation type and metadata are stored here but never read, so they change no load
     * or show in this stub; the real SDK acts on them.
     */
    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, String instanceId) {
        request(instanceId, IronSourceError.ERROR_RV_LOAD_NO_FILL, (adId, error) -> {
            if (adId != null) {
                loadedRewardedVideos.put(instanceId, adId);
                rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
            } else {
                rewardedVideoListener.onRewardedVideoAdLoadFailed(instanceId, error);
            }
        });
    }

    /** A bid's ad markup names the ad the network serves; the stand-in network serves by instance. */
    public static void loadISDemandOnlyRewardedVideoWithAdm(Activity activity, String instanceId, String adm) {
        loadISDemandOnlyRewardedVideo(activity, instanceId);
    }

    public static boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        return loadedRewardedVideos.containsKey(instanceId);
    }

    public static void showISDemandOnlyRewardedVideo(String instanceId) {
        ISDemandOnlyRewardedVideoListener listener = rewardedVideoListener;
        Long adId = loadedRewardedVideos.remove(instanceId);
        if (adId == null) {
            listener.onRewardedVideoAdShowFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardedVideoAdOpened(instanceId);
            AdNetworkStandIn.INSTANCE.validateReward(NETWORK, adId, (granted, code) -> {
                if (granted) listener.onRewardedVideoAdRewarded(instanceId);
                listener.onRewardedVideoAdClosed(instanceId);
                return kotlin.Unit.INSTANCE;
            });
        });
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, String instanceId) {
        request(instanceId, IronSourceError.ERROR_IS_LOAD_NO_FILL, (adId, error) -> {
            if (adId != null) {
                loadedInterstitials.put(instanceId, adId);
                interstitialListener.onInterstitialAdReady(instanceId);
            } else {
                interstitialListener.onInterstitialAdLoadFailed(instanceId, error);
            }
        });
    }

    public static void loadISDemandOnlyInterstitialWithAdm(Activity activity, String instanceId, String adm) {
        loadISDemandOnlyInterstitial(activity, instanceId);
    }

    public static boolean isISDemandOnlyInterstitialReady(String instanceId) {
        return loadedInterstitials.containsKey(instanceId);
    }

    public static void showISDemandOnlyInterstitial(String instanceId) {
        ISDemandOnlyInterstitialListener listener = interstitialListener;
        if (loadedInterstitials.remove(instanceId) == null) {
            listener.onInterstitialAdShowFailed(instanceId, new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No ads to show"));
            return;
        }
        // No click is ever reported in this stub, since nothing is put on screen; the real SDK
        // reports a click when the user taps the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialAdOpened(instanceId);
            listener.onInterstitialAdClosed(instanceId);
        });
    }

    public static ISDemandOnlyBannerLayout createBannerForDemandOnly(Activity activity, ISBannerSize size) {
        return new ISDemandOnlyBannerLayout(activity, size);
    }

    public static void loadISDemandOnlyBanner(Activity activity, ISDemandOnlyBannerLayout banner, String instanceId) {
        request(instanceId, IronSourceError.ERROR_BN_LOAD_NO_FILL, (adId, error) -> {
            if (adId != null) {
                banner.onLoaded(instanceId);
            } else if (banner.getBannerDemandOnlyListener() != null) {
                banner.getBannerDemandOnlyListener().onBannerAdLoadFailed(instanceId, error);
            }
        });
    }

    public static void loadISDemandOnlyBannerWithAdm(Activity activity, ISDemandOnlyBannerLayout banner, String instanceId, String adm) {
        loadISDemandOnlyBanner(activity, banner, instanceId);
    }

    /** The stand-in keeps nothing per banner instance, so there is nothing to release. */
    public static void destroyISDemandOnlyBanner(String instanceId) {
    }

    private interface Answer {
        void onAnswer(Long adId, IronSourceError error);
    }

    /** Loads fail before initISDemandOnly; a unit the network has no ad for answers no fill. */
    private static void request(String instanceId, int noFillCode, Answer answer) {
        if (appKey == null) {
            new Handler(Looper.getMainLooper()).post(() ->
                answer.onAnswer(null, new IronSourceError(IronSourceError.ERROR_CODE_INIT_FAILED, "Init was not called")));
            return;
        }
        AdNetworkStandIn.INSTANCE.requestAd(NETWORK, instanceId, (adId, errorCode) -> {
            if (adId != null) {
                answer.onAnswer(adId, null);
            } else if (errorCode == AdNetworkStandIn.NO_FILL) {
                answer.onAnswer(null, new IronSourceError(noFillCode, "No fill"));
            } else {
                answer.onAnswer(null, new IronSourceError(IronSourceError.ERROR_CODE_GENERIC, "Load failed: " + errorCode));
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
