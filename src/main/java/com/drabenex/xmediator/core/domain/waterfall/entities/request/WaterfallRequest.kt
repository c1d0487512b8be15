package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsent
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.tracking.Device

/**
 * Everything one waterfall request sends: the placement, the bids gathered for it, the stats of
 * earlier requests and the same session, app, device and consent data as the init request.
 * selectedNetwork is the network picked for in-app testing, if any.
 */
internal data class WaterfallRequest(
    val requestId: String,
    val placementId: String,
    val adType: AdType,
    val sessionId: String,
    val test: Boolean,
    val verbose: Boolean,
    val userProperties: UserProperties,
    val customProperties: CustomProperties,
    val appDetails: AppDetails,
    val device: Device,
    val appStatus: AppStatus,
    val consent: CMPEnrichedConsent,
    val stats: Map<String, Any?>,
    val bidResult: BidResult,
    val selectedNetwork: String?,
)
