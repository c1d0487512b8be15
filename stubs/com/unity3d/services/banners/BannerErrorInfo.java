// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry here serves: only the
// members XMediator's Unity adapter calls. Ads come from the stand-in network server
// (standin.AdNetworkStandIn) and have no creative: showing one plays it to the end at once.
package com.unity3d.services.banners;

public final class BannerErrorInfo {
    public enum BannerErrorCode { NO_FILL, NATIVE_ERROR }

    public final BannerErrorCode errorCode;
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
