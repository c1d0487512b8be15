// Stand-in for the Chartboost Mediation SDK (com.chartboost:chartboost-mediation-sdk, "Helium"), which no
// registry here serves: only the members XMediator's Helium adapters call.
// An ad has no creative: showing it plays it to the end at once, and the network is asked to
// validate a rewarded ad's reward before it closes.
package com.chartboost.heliumsdk.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.chartboost.heliumsdk.HeliumSdk
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.domain.Keywords
import standin.AdNetworkStandIn

class ChartboostMediationAdLoadRequest(val placementName: String, val keywords: Keywords)

interface AdLoadResult {
    val error: ChartboostMediationError?
}

class ChartboostMediationFullscreenAdLoadResult(
    val ad: ChartboostMediationFullscreenAd?,
    val loadId: String,
    override val error: ChartboostMediationError?,
) : AdLoadResult

class ChartboostMediationAdShowResult(val error: ChartboostMediationError?)

interface ChartboostMediationFullscreenAdLoadListener {
    fun onAdLoaded(result: ChartboostMediationFullscreenAdLoadResult)
}

interface ChartboostMediationFullscreenAdShowListener {
    fun onAdShown(result: ChartboostMediationAdShowResult)
}

interface ChartboostMediationFullscreenAdListener {
    fun onAdClicked(ad: ChartboostMediationFullscreenAd)
    fun onAdClosed(ad: ChartboostMediationFullscreenAd, error: ChartboostMediationAdException?)
    fun onAdExpired(ad: ChartboostMediationFullscreenAd)
    fun onAdImpressionRecorded(ad: ChartboostMediationFullscreenAd)
    fun onAdRewarded(ad: ChartboostMediationFullscreenAd)
}

class ChartboostMediationFullscreenAd internal constructor(
    val request: ChartboostMediationAdLoadRequest,
    val loadId: String,
    val winningBidInfo: Map<String, String>,
    private var adId: Long?,
    var listener: ChartboostMediationFullscreenAdListener?,
) {
    /** The ad can no longer be shown. */
    fun invalidate() {
        adId = null
    }

    fun showFullscreenAdFromJava(context: Context, showListener: ChartboostMediationFullscreenAdShowListener) {
        val id = adId
        adId = null
        Handler(Looper.getMainLooper()).post {
            if (id == null) {
                showListener.onAdShown(ChartboostMediationAdShowResult(ChartboostMediationError.CM_SHOW_FAILURE_AD_NOT_READY))
                return@post
            }
            showListener.onAdShown(ChartboostMediationAdShowResult(null))
            listener?.onAdImpressionRecorded(this)
            AdNetworkStandIn.validateReward(HeliumSdk.NETWORK, id) { granted, _ ->
                if (granted) listener?.onAdRewarded(this)
                listener?.onAdClosed(this, null)
            }
        }
    }
}
