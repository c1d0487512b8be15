// Stand-in for the Chartboost Mediation SDK (com.chartboost:chartboost-mediation-sdk, "Helium"), which no
// registry here serves: only the members XMediator's Helium adapters call.
// The banner has no creative: once its auction is won it records its impression when it is put on
// screen.
package com.chartboost.heliumsdk.ad

import android.content.Context
import android.widget.FrameLayout
import com.chartboost.heliumsdk.HeliumSdk
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException

interface HeliumBannerAdListener {
    fun onAdCached(placementName: String, loadId: String, winningBidInfo: Map<String, String>, error: ChartboostMediationAdException?)
    fun onAdClicked(placementName: String)
    fun onAdImpressionRecorded(placementName: String)
}

class HeliumBannerAd(
    context: Context,
    val placementName: String,
    val size: HeliumBannerSize,
    private var listener: HeliumBannerAdListener?,
) : FrameLayout(context) {
    enum class HeliumBannerSize { STANDARD, MEDIUM, LEADERBOARD }

    private var loaded = false

    fun setHeliumBannerAdListener(listener: HeliumBannerAdListener?) {
        this.listener = listener
    }

    fun load() {
        HeliumSdk.auction(placementName) { loadId, winningBidInfo, adId, error ->
            loaded = adId != null
            listener?.onAdCached(placementName, loadId, winningBidInfo, error?.let { ChartboostMediationAdException(it) })
            if (loaded && isAttachedToWindow) listener?.onAdImpressionRecorded(placementName)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (loaded) listener?.onAdImpressionRecorded(placementName)
    }

    fun destroy() {
        loaded = false
        listener = null
    }
}
