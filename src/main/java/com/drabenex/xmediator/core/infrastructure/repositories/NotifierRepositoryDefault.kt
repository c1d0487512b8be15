/*
 * Sends ad event notifications. notify converts the payload to a NotificationDTO, posts it through
 * NotifierApi under the event's name, and returns the Either that handleRequest builds from that
 * block.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.tracking.Event
import com.drabenex.xmediator.core.domain.tracking.NotificationPayload
import com.drabenex.xmediator.core.domain.tracking.NotifierRepository
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceResult
import com.drabenex.xmediator.core.infrastructure.api.NotifierApi
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDTO
import com.drabenex.xmediator.core.infrastructure.dto.NotificationDTO
import com.drabenex.xmediator.core.infrastructure.dto.UserPropertiesDto
import com.drabenex.xmediator.core.infrastructure.dto.eventName
import com.drabenex.xmediator.core.infrastructure.dto.toAppInfoDto
import com.drabenex.xmediator.core.infrastructure.dto.toSdkInfoDto
import com.drabenex.xmediator.core.utils.handleRequest

internal class NotifierRepositoryDefault(private val api: NotifierApi) : NotifierRepository {

    override suspend fun notify(event: Event, payload: NotificationPayload): Either<HttpError, Unit> =
        handleRequest {
            val response = api.notify(event.eventName(), payload.toDto())
            // A non-2xx reply throws an exception whose message holds the code and message, such
            // as "503 - Service Unavailable". The block therefore does not finish normally when
            // the server rejects the call.
            if (!response.isSuccessful) {
                throw IllegalStateException("${response.code()} - ${response.message()}")
            }
        }

    private fun NotificationPayload.toDto(): NotificationDTO {
        // The winner is the first successful instance in loadResult order. When there is none,
        // network and ecpm stay null.
        val winner = loadResult.instances.filterIsInstance<InternalInstanceResult.Success>().firstOrNull()
        // The winner's notifyParams take priority over the load result's. The show fields come
        // from showDetails and the counters from report, and each is null when its source is
        // absent.
        return NotificationDTO(
            sessionId = sessionId,
            app = appDetails.toAppInfoDto(),
            sdk = appDetails.toSdkInfoDto(),
            userProperties = UserPropertiesDto.from(userProperties),
            device = DeviceDTO.from(device),
            waterfallId = loadResult.waterfallId,
            lifecycleId = loadResult.lifecycleId,
            network = winner?.information?.name,
            ecpm = winner?.information?.ecpm,
            notifyParams = winner?.information?.notifyParams ?: loadResult.notifyParams,
            params = loadResult.params,
            time = showDetails?.time,
            adShownDuration = showDetails?.adShownDuration,
            showError = showDetails?.showError?.message,
            readyChecks = report?.readyChecks,
            notReadyChecks = report?.notReadyChecks,
            failToShows = report?.failToShows,
        )
    }
}
