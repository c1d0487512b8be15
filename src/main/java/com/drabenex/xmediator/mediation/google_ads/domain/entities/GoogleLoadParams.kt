package com.drabenex.xmediator.mediation.google_ads.domain.entities

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError

/**
 * The ad unit an instance loads, with what its requests carry: the mediator's name (request
 * agent), the user's consent, the auction id, and a bid's ad string (or the URL to fetch it from).
 * Ad Manager requests add the custom targeting.
 */
data class GoogleLoadParams(
    val adunitId: String,
    val mediationName: String,
    val consent: Consent,
    val auctionId: String?,
    val adString: String?,
    val adStringUrl: String?,
    val customTargeting: Map<String, String>,
    val blockDescendantsFocusability: Boolean,
) {
    companion object {
        internal const val MEDIATION_NAME = "XMediator"

        fun createFrom(params: Map<String, Any?>): Either<AdapterLoadError, GoogleLoadParams> {
            val adunitId = params["adunit_id"]?.toString()
            if (adunitId.isNullOrBlank()) return error(AdapterLoadError.InvalidConfiguration)
            return success(
                GoogleLoadParams(
                    adunitId = adunitId,
                    mediationName = MEDIATION_NAME,
                    consent = Consent.createFrom(params),
                    auctionId = params["auction_id"]?.toString(),
                    adString = params["ad_string"]?.toString(),
                    adStringUrl = params["ad_string_url"]?.toString(),
                    customTargeting = (params["custom_targeting"] as? Map<*, *>)
                        ?.entries?.associate { (key, value) -> key.toString() to value.toString() }
                        .orEmpty(),
                    blockDescendantsFocusability =
                        params["block_descendants_focusability"]?.toString()?.toBoolean() ?: false,
                )
            )
        }
    }
}
