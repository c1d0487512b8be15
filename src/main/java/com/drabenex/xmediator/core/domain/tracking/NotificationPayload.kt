package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.api.entities.UserProperties
import com.drabenex.xmediator.core.domain.core.AppDetails
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.fullscreen.ShowDetails
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.userproperties.UserPropertiesService
import com.drabenex.xmediator.core.domain.waterfall.entities.request.DeviceProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalLoadResult

/**
 * What one ad event notification carries: the waterfall result it belongs to, show timing and the
 * ad opportunity report when there are any, and the session, app, user and device it happened on.
 */
internal data class NotificationPayload(
    val sessionId: String,
    val appDetails: AppDetails,
    val userProperties: UserProperties,
    val device: Device,
    val loadResult: InternalLoadResult,
    val showDetails: ShowDetails?,
    val report: AdOpportunityReport?,
)

internal class NotificationPayloadFactory(
    private val appDetails: AppDetails,
    private val sessionParamsRepository: SessionParamsRepository,
    private val userPropertiesService: UserPropertiesService,
    private val deviceProvider: DeviceProvider,
) {
    suspend fun build(
        loadResult: InternalLoadResult,
        showDetails: ShowDetails? = null,
        report: AdOpportunityReport? = null,
    ): NotificationPayload = NotificationPayload(
        sessionId = sessionParamsRepository.sessionId,
        appDetails = appDetails,
        userProperties = userPropertiesService.getAllProperties(),
        device = deviceProvider.get(),
        loadResult = loadResult,
        showDetails = showDetails,
        report = report,
    )
}

/**
 * Sends one ad event to the ad server.
 */
internal interface NotifierRepository {
    suspend fun notify(event: Event, payload: NotificationPayload): Either<HttpError, Unit>
}
