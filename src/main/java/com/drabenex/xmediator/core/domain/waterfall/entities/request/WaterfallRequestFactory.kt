/*
 * Holds the values fixed for one placement load. On each build it combines them with the bids,
 * custom properties and stats passed in, plus session, user, device, app-status, consent and
 * selected-network data read at that moment.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.domain.consent.CMPEnrichedConsentRepository
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.prebid.entities.BidResult
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService

/**
 * Builds the waterfall request of one load of a placement; the providers are read on each build.
 */
internal class WaterfallRequestFactory(
    private val requestId: String,
    private val placementId: String,
    private val adType: AdType,
    private val test: Boolean,
    private val verbose: Boolean,
    private val appDetails: AppDetails,
    private val deviceProvider: DeviceProvider,
    private val appStatusProvider: AppStatusProvider,
    private val consentRepository: CMPEnrichedConsentRepository,
    private val userPropertiesService: UserPropertiesService,
    private val sessionParamsRepository: SessionParamsRepository,
    private val selectedNetwork: suspend () -> String?,
) {
    /**
     * Suspends while the device and the selected network are fetched, so two builds can carry
     * different device, consent or user data. bidResult must already be gathered, since the
     * request embeds it.
     */
    suspend fun build(
        bidResult: BidResult,
        customProperties: CustomProperties,
        stats: Map<String, Any?>,
    ): WaterfallRequest = WaterfallRequest(
        requestId = requestId,
        placementId = placementId,
        adType = adType,
        sessionId = sessionParamsRepository.sessionId,
        test = test,
        verbose = verbose,
        userProperties = userPropertiesService.getAllProperties(),
        customProperties = customProperties,
        appDetails = appDetails,
        device = deviceProvider.get(),
        appStatus = appStatusProvider.get(),
        consent = consentRepository.get(),
        stats = stats,
        bidResult = bidResult,
        selectedNetwork = selectedNetwork(),
    )
}
