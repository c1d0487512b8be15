/*
 * Fetches a waterfall from the API and converts the response into a domain Waterfall. find wraps
 * the whole fetch-and-convert step in handleRequest, which yields an Either of HttpError or
 * Waterfall. getResponse picks the endpoint by a toggle, toWaterfall rejects failed or empty
 * responses and fills in defaults, and resolveAutorefreshTime derives the banner refresh setting.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.banner.AutorefreshTime
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.waterfall.WaterfallRepository
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallRequest
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.infrastructure.api.WaterfallApi
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallRequestDTO
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDTO
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.handleRequest

import retrofit2.Response

internal class WaterfallRepositoryDefault(private val api: WaterfallApi) : WaterfallRepository {

    override suspend fun find(request: WaterfallRequest): Either<HttpError, Waterfall> {
        return handleRequest { toWaterfall(getResponse(request)) }
    }

    private suspend fun getResponse(request: WaterfallRequest): Response<WaterfallResponseDTO> {
        // Both endpoints take the same request DTO; the pacing toggle only selects which one is
        // called.
        return if (XMediatorToggles.isWaterfallPacingEnabled) {
            api.findX3m(WaterfallRequestDTO.from(request))
        } else {
            api.find(WaterfallRequestDTO.from(request))
        }
    }

    private fun toWaterfall(response: Response<WaterfallResponseDTO>): Waterfall {
        val body = response.body()
        // A failed status or a missing body throws, with a message such as 404 - Not Found, so no
        // partial Waterfall is built.
        if (response.isSuccessful.not() || body == null) {
            throw IllegalStateException("${response.code()} - ${response.message()}")
        }
        return body.run {
            val instances = instances.map {
                it.toConfiguration()
            }

            // Missing confidence data gives a threshold of -1 and a timeout of Long.MAX_VALUE.
            val confidenceThreshold: Int = confidence?.threshold?.toInt() ?: -1
            val confidenceTimeout: Long = confidence?.timeout ?: Long.MAX_VALUE
            val autoRefreshTime = resolveAutorefreshTime(body)

            // Fast impression instances stay null, not empty, when the response omits them.
            Waterfall(
                id = waterfallId,
                lifecycleId = lifecycleId,
                instances = instances,
                fastImpressionInstances = fastImpressionInstances?.map { it.toConfiguration() },
                confidenceThreshold = confidenceThreshold,
                confidenceTimeout = confidenceTimeout,
                autoRefresh = autoRefreshTime,
                notifyParams = notifyParams,
            )
        }
    }

    private fun resolveAutorefreshTime(body: WaterfallResponseDTO): AutorefreshTime {
        /**
         * A zero auto refresh counts as unset. Unless disabling banner autorefresh
         * is allowed, an unset value falls back to 30000 ms.
         */
        val autoRefresh = if (body.autoRefresh == 0L) null else body.autoRefresh

        // Example: with disabling allowed, 0 gives Never and 15000 gives 15000 ms; with it not
        // allowed, 0 gives 30000 ms and 15000 stays 15000 ms.
        val autoRefreshTime = when {
            !XMediatorToggles.isAllowBannerDisableAutorefresh -> AutorefreshTime.Milliseconds(autoRefresh ?: 30 * 1000L)
            autoRefresh == null -> AutorefreshTime.Never
            else -> AutorefreshTime.Milliseconds(autoRefresh)
        }
        return autoRefreshTime
    }
}
