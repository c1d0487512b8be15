// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no
// registry here serves: only the members XMediator's Google Ads adapters call.
// The ads come from the stand-in network server (standin.AdNetworkStandIn) and have no creative:
// showing one plays it to the end at once.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper
import com.google.ads.mediation.admob.AdMobAdapter
import standin.AdNetworkStandIn

/** A loaded interstitial or rewarded ad, shown at most once. */
abstract class FullScreenAd internal constructor(internal val adId: Long) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    val responseInfo: ResponseInfo = ResponseInfo(adId.toString(), AdMobAdapter::class.java.name)
    private var shown = false

    /** Shows the ad; [played] runs once it has played to the end and ends it through the given call. */
    internal fun present(played: (end: () -> Unit) -> Unit) {
        val callback = fullScreenContentCallback
        if (shown) {
            callback?.onAdFailedToShowFullScreenContent(
                AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED, "The ad has already been shown."))
            return
        }
        shown = true
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        played { callback?.onAdDismissedFullScreenContent() }
    }

    internal companion object {
        const val NETWORK = "google_ads"
        val mainHandler = Handler(Looper.getMainLooper())

        fun <AdT> load(adUnitId: String, callback: AdLoadCallback<AdT>, create: (Long) -> AdT) {
            AdNetworkStandIn.requestAd(NETWORK, adUnitId) { adId, errorCode ->
                when {
                    adId != null -> callback.onAdLoaded(create(adId))
                    errorCode == AdNetworkStandIn.NO_FILL ->
                        callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", ResponseInfo(null, null)))
                    errorCode == AdNetworkStandIn.NO_NETWORK ->
                        callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error.", null))
                    else -> callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_INTERNAL_ERROR, "Internal error: $errorCode", null))
                }
            }
        }
    }
}
