package com.drabenex.xmediator.mediation.helium.entities

import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAd
import com.chartboost.heliumsdk.ad.HeliumBannerAd
import com.chartboost.heliumsdk.domain.ChartboostMediationAdException
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.prebid.entities.BidderConfiguration

/**
 * The app Chartboost Mediation starts with; a partner without app_id or app_signature is
 * misconfigured.
 */
internal data class HeliumInitParams(
    val appId: String,
    val appSignature: String,
    val test: Boolean,
    val verbose: Boolean,
    val consent: Consent,
) {
    companion object {
        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, HeliumInitParams> {
            val appId = params["app_id"]?.toString()
            val appSignature = params["app_signature"]?.toString()
            return if (appId.isNullOrBlank() || appSignature.isNullOrBlank()) {
                error(AdapterLoadError.InvalidConfiguration)
            } else {
                success(
                    HeliumInitParams(
                        appId = appId,
                        appSignature = appSignature,
                        test = params["test"]?.toString()?.toBoolean() ?: false,
                        verbose = params["verbose"]?.toString()?.toBoolean() ?: false,
                        consent = Consent.createFrom(params),
                    )
                )
            }
        }
    }
}

/** A won fullscreen ad, handed from the bidder adapter to the fullscreen adapters as "cached_ad". */
internal data class FullscreenParams(val ad: ChartboostMediationFullscreenAd, val placementId: String, val consent: Consent)

/** A won banner, handed from the bidder adapter to the banner adapter as "cached_ad". */
internal data class BannerParams(val ad: HeliumBannerAd, val placementId: String, val consent: Consent)

/** The outcome of a banner's auction: the winning bid's info, or the error. */
internal data class HeliumBannerResult(
    val winningBidInfo: Map<String, String>,
    val loadId: String?,
    val error: ChartboostMediationAdException?,
)

/**
 * Reads the params of an instance the client bid won: the ad the bidder loaded and its
 * placement. Without them the instance cannot load.
 */
internal object ParamParser {
    fun toFullscreenParams(params: Map<String, Any?>): Either<AdapterLoadError, FullscreenParams> {
        val ad = params["cached_ad"] as? ChartboostMediationFullscreenAd
        val placementId = params["placement_id"]?.toString()
        return if (ad == null || placementId == null) {
            error(AdapterLoadError.InvalidConfiguration)
        } else {
            success(FullscreenParams(ad, placementId, Consent.createFrom(params)))
        }
    }

    fun toBannerParams(params: Map<String, Any?>): Either<AdapterLoadError, BannerParams> {
        val ad = params["cached_ad"] as? HeliumBannerAd
        val placementId = params["placement_id"]?.toString()
        return if (ad == null || placementId == null) {
            error(AdapterLoadError.InvalidConfiguration)
        } else {
            success(BannerParams(ad, placementId, Consent.createFrom(params)))
        }
    }
}

/** The winning bid's info as the ad server is told it, with the load id when one is passed on. */
internal fun Map<String, String>.toServerParams(loadId: String?): Map<String, Any> =
    loadId?.let { this + ("load_id" to it) } ?: this

/** The name of the bid partner that won, as the bid slot names it. */
internal fun Map<String, String>.findTrackName(bidderConfiguration: BidderConfiguration): String? =
    bidderConfiguration.bidSlot.bidPartners?.firstOrNull { it.id == this["partner_id"] }?.name
