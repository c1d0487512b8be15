/*
 * Short-circuits waterfall requests for paced placements while the pacing toggle is on. Responses
 * carrying pacing headers record a window in PacingTimeTracker. A later waterfall request whose
 * x3m-placement-id the tracker reports active sleeps for the session's configured duration and
 * gets a locally built 801 response without reaching the network. With the toggle off, requests
 * pass straight through.
 */
package com.drabenex.xmediator.core.infrastructure.api.interceptors

import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.infrastructure.api.networking.PacingTimeTracker
import com.drabenex.xmediator.core.infrastructure.api.networking.PacingTimeTrackerDefault
import com.drabenex.xmediator.core.infrastructure.api.networking.SleepMillis
import com.drabenex.xmediator.core.infrastructure.api.networking.SleepMillisDefault
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

internal class PacingInterceptor(
    private val sessionParamsRepository: SessionParamsRepository = SessionParamsRepositoryDefault,
    private val pacingTimeTracker: PacingTimeTracker = PacingTimeTrackerDefault(),
    private val sleepMillis: SleepMillis = SleepMillisDefault()
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = if (isPacingEnabled()) {
        interceptChainWithPacing(chain)
    } else {
        chain.proceed(chain.request())
    }

    private fun interceptChainWithPacing(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val placementId = request.headers["x3m-placement-id"]
        return if (shouldApplyPacing(placementId, request.url.encodedPath)) {
            XMediatorLogger.warning(
                category = Category.Pacing,
                message = { "Pacing applied sleep duration: ${sessionParamsRepository.initParams.pacingSleepDuration}" }
            )
            // Blocks the calling thread for the configured duration before the synthetic response
            // is returned.
            sleepMillis(sessionParamsRepository.initParams.pacingSleepDuration)
            buildPacingResponse(request)
        } else {
            // Only responses that actually came back from the network can start pacing, and the
            // window is keyed by the placement id in the response headers, not the request's.
            chain.proceed(request).apply {
                parsePacingHeaders(headers)?.let { (placementId, pacingTimeout) ->
                    pacingTimeTracker.activatePacing(placementId, pacingTimeout)
                }
            }
        }
    }

    private fun isPacingEnabled() = XMediatorToggles.isWaterfallPacingEnabled

    private fun parsePacingHeaders(headers: Headers): Pair<String, Long>? {
        val pacingTimeout = headers["x3m-pacing"]?.toLongOrNull()
        val placementId = headers["x3m-placement-id"]
        // Both headers must be present and x3m-pacing must parse as a Long. "30" with placement
        // "p1" gives ("p1", 30), while "abc" gives null and nothing is recorded.
        return placementId
            ?.takeIf { pacingTimeout != null }
            ?.also {
                XMediatorLogger.warning(
                    category = Category.Pacing,
                    message = { "Pacing headers: pacingTimeout = $pacingTimeout, placementId = $it" }
                )
            }
            ?.let {
                Pair(it, pacingTimeout!!)
            }
    }

    /**
     * Built locally with no network call; code 801 and the message "pacing" are what mark this
     * request as paced for the caller.
     */
    private fun buildPacingResponse(request: Request): Response {
        return Response.Builder()
            .code(801)
            .message("pacing")
            .protocol(Protocol.HTTP_2)
            .body("".toResponseBody())
            .request(request)
            .build()

    }

    private fun shouldApplyPacing(requestPlacementId: String?, encodedPath: String): Boolean {
        // Compares only the last path segment with "waterfall", so "/v2/xmediator/waterfall"
        // matches. A trailing slash leaves an empty last segment and does not match, and a missing
        // placement id header means no pacing.
        val isPacingRequest =
            encodedPath.split("/").last() == "xmediator/waterfall".split("/").last()
        return requestPlacementId?.let {
            isPacingRequest && pacingTimeTracker.isPacingActive(it)
        } ?: false
    }
}
