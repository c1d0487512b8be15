// Stand-in for the Chartboost Mediation SDK (com.chartboost:chartboost-mediation-sdk, "Helium"), which no
// registry here serves: only the members XMediator's Helium adapters call.
// The auction is the stand-in network server's (standin.AdNetworkStandIn): it answers each
// placement with an ad and its price, or no fill.
package com.chartboost.heliumsdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.chartboost.heliumsdk.ad.ChartboostMediationAdLoadRequest
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAd
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdListener
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadListener
import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAdLoadResult
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import java.util.UUID
import standin.AdNetworkStandIn

class HeliumSdk {
    interface HeliumSdkListener {
        fun didInitialize(error: Error?)
    }

    companion object {
        internal const val NETWORK = "helium"

        @Volatile
        private var appId: String? = null
        var testMode = false
            private set
        var debugMode = false
            private set
        var userHasGivenConsent: Boolean? = null
            private set
        var ccpaConsent: Boolean? = null
            private set
        var subjectToCoppa: Boolean? = null
            private set

        /** [options] stands for the SDK's initialization options, which the adapters never pass. */
        @JvmStatic
        fun start(context: Context, appId: String, appSignature: String, options: Any?, listener: HeliumSdkListener?) {
            Handler(Looper.getMainLooper()).post {
                // Any non-blank app id and signature succeed here without reaching a server, and
                // only blank ones fail, whereas the SDK sends them to its backend during start-up.
                if (appId.isBlank() || appSignature.isBlank()) {
                    listener?.didInitialize(Error(ChartboostMediationError.CM_INITIALIZATION_FAILURE_INVALID_CREDENTIALS.message))
                } else {
                    this.appId = appId
                    listener?.didInitialize(null)
                }
            }
        }

        @JvmStatic
        fun setTestMode(enabled: Boolean) {
            testMode = enabled
        }

        @JvmStatic
        fun setDebugMode(enabled: Boolean) {
            debugMode = enabled
        }

        @JvmStatic
        fun setUserHasGivenConsent(hasGivenConsent: Boolean) {
            userHasGivenConsent = hasGivenConsent
        }

        @JvmStatic
        fun setCCPAConsent(hasGivenConsent: Boolean) {
            ccpaConsent = hasGivenConsent
        }

        @JvmStatic
        fun setSubjectToCoppa(isSubject: Boolean) {
            subjectToCoppa = isSubject
        }

        /** Runs the placement's auction; the result arrives on the main thread. */
        @JvmStatic
        fun loadFullscreenAdFromJava(
            context: Context,
            request: ChartboostMediationAdLoadRequest,
            adListener: ChartboostMediationFullscreenAdListener,
            loadListener: ChartboostMediationFullscreenAdLoadListener,
        ) {
            auction(request.placementName) { loadId, winningBidInfo, adId, error ->
                val ad = adId?.let { ChartboostMediationFullscreenAd(request, loadId, winningBidInfo, it, adListener) }
                loadListener.onAdLoaded(ChartboostMediationFullscreenAdLoadResult(ad, loadId, error))
            }
        }

        internal fun auction(
            placementName: String,
            callback: (loadId: String, winningBidInfo: Map<String, String>, adId: Long?, error: ChartboostMediationError?) -> Unit,
        ) {
            val loadId = UUID.randomUUID().toString()
            if (appId == null) {
                Handler(Looper.getMainLooper()).post {
                    callback(loadId, emptyMap(), null, ChartboostMediationError.CM_LOAD_FAILURE_UNKNOWN)
                }
                return
            }
            AdNetworkStandIn.requestBid(NETWORK, placementName) { adId, price, errorCode ->
                when {
                    adId != null -> callback(
                        loadId,
                        mapOf("auction-id" to loadId, "partner_id" to NETWORK) + listOfNotNull(price?.let { "price" to it.toString() }),
                        adId,
                        null,
                    )
                    errorCode == AdNetworkStandIn.NO_FILL ->
                        callback(loadId, emptyMap(), null, ChartboostMediationError.CM_LOAD_FAILURE_NO_FILL)
                    else -> callback(loadId, emptyMap(), null, ChartboostMediationError.CM_LOAD_FAILURE_UNKNOWN)
                }
            }
        }
    }
}
