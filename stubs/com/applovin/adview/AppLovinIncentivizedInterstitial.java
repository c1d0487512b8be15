// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves: only the
// members XMediator's AppLovin adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn) and have no creative: showing one plays it to the end at once.
package com.applovin.adview;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import java.util.Collections;
import standin.AdNetworkStandIn;

/**
 * A rewarded video of one zone. Once played to the end, the network is asked to validate the
 * reward before the ad closes.
 */
public final class AppLovinIncentivizedInterstitial {
    private final AppLovinSdk sdk;
    private final String zoneId;
    private AppLovinAd preloadedAd;

    private AppLovinIncentivizedInterstitial(String zoneId, AppLovinSdk sdk) {
        this.zoneId = zoneId;
        this.sdk = sdk;
    }

    public static AppLovinIncentivizedInterstitial create(AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(null, sdk);
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId, sdk);
    }

    public void preload(AppLovinAdLoadListener listener) {
        AppLovinAdLoadListener keepingListener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                preloadedAd = ad;
                listener.adReceived(ad);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                listener.failedToReceiveAd(errorCode);
            }
        };
        if (zoneId == null) {
            sdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, keepingListener);
        } else {
            sdk.getAdService().loadNextAdForZoneId(zoneId, keepingListener);
        }
    }

    public boolean isAdReadyToDisplay() {
        return preloadedAd != null;
    }

    public void show(
        Activity activity,
        AppLovinAdRewardListener rewardListener,
        AppLovinAdVideoPlaybackListener videoPlaybackListener,
        AppLovinAdDisplayListener displayListener,
        AppLovinAdClickListener clickListener
    ) {
        AppLovinAd ad = preloadedAd;
        if (ad == null) return;
        preloadedAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            displayListener.adDisplayed(ad);
            videoPlaybackListener.videoPlaybackBegan(ad);
            videoPlaybackListener.videoPlaybackEnded(ad, 100.0, true);
            AdNetworkStandIn.INSTANCE.validateReward("applovin", ad.getAdIdNumber(), (granted, code) -> {
                if (granted) {
                    rewardListener.userRewardVerified(ad, Collections.emptyMap());
                } else {
                    rewardListener.validationRequestFailed(ad, code);
                }
                displayListener.adHidden(ad);
                return kotlin.Unit.INSTANCE;
            });
        });
    }
}
