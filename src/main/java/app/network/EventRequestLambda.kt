/*
 * Posts an event's metrics body to that event's own endpoint, with headers built from the SDK and
 * app ids, and turns every outcome into a b_2 value instead of letting an exception escape. A
 * response in the 2xx range is wrapped through d_2 with its status, headers and decoded body.
 * Decoding failures, error statuses and transport exceptions each map to a
 * ChartboostMediationError, using -1 as the code when no usable HTTP status applies.
 */
package app.network

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.MetricsRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationHeaderMap as a_2
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import java.net.UnknownHostException
import app.json.JsonProvider

/**
 * Sends a network request to record an event with the given [MetricsRequestBody] and returns a [b_2] result.
 */
internal suspend fun sendEventRequest(
    event: Endpoints.Sdk.Event,
    sdkId: String,
    appId: String,
    body: MetricsRequestBody,
): b_2<Unit> {
    return try {
        val response = ApiClient.api.postEvent(
            url = event.endpoint,
            headers = a_2.b_2(sdkId, appId),
            body = body
        )
        // The mapper runs on every response, but its result is read only in the non-successful
        // branch below.
        val error = ErrorMapper.mapError(response)
        if (response.isSuccessful) {
            try {
                // Only a 200 decodes its body; another 2xx code such as 204 passes null, and a
                // missing body is decoded as an empty string.
                b_2.d_2(
                    response.code(),
                    response.headers(),
                    if (response.code() == 200) JsonProvider.json.decodeFromString<Unit?>(response.body() ?: "") else null
                )
            } catch (e: SerializationException) {
                // A body that fails to parse is reported through c rather than b_3, with code -1
                // even though the server answered.
                b_2.c(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
            } catch (e: Throwable) {
                b_2.b_3(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
            }
        } else {
            // A status such as 500 keeps its real code; if the mapper finds no specific error,
            // CM_INTERNAL_ERROR stands in.
            b_2.b_3(response.code(), response.headers(), error?.error ?: ChartboostMediationError.CM_INTERNAL_ERROR)
        }
    } catch (e: Throwable) {
        // No response exists here, so the headers are null.
        LogController.e("Error making network request: ${e.message}")
        b_2.b_3(
            -1,
            null,
            if (e is UnknownHostException) {
                // UnknownHostException, thrown when a host name cannot be resolved, is reported as
                // lost connectivity.
                ChartboostMediationError.CM_NO_CONNECTIVITY
            } else {
                ChartboostMediationError.CM_UNKNOWN_ERROR
            },
            e
        )
    }
}
