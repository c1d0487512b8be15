/*
 * Reports that a reward was earned by posting a body holding only the reward id to the fixed
 * reward endpoint, with headers built by a_2 from the SDK and app ids. Every path returns a b_2
 * value: a 2xx response goes through d_2, a body that fails to decode goes through c, and error
 * statuses or thrown exceptions go through b_3. A thrown exception is always reported with code -1
 * and no headers.
 */
package app.network

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.SimpleTrackingRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationHeaderMap as a_2
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import java.net.UnknownHostException
import app.json.JsonProvider

/**
 * Sends a network request to record a reward for an ad with the given [SimpleTrackingRequestBody] and returns a [b_2] result.
 */
internal suspend fun sendRewardRequest(
    rewardId: String,
    sdkId: String,
    appId: String,
): b_2<Unit> {
    return try {
        // Creating the body inside the try keeps any failure during construction within the same
        // error handling.
        val body = SimpleTrackingRequestBody(rewardId)
        val response = ApiClient.api.postReward(
            url = Endpoints.Sdk.Event.REWARD.endpoint,
            headers = a_2.b_2(sdkId, appId),
            body = body
        )
        // The error mapping is only used if the response turns out not to be successful.
        val error = ErrorMapper.mapError(response)
        if (response.isSuccessful) {
            try {
                // Only status 200 triggers decoding; for example, a 204 yields a null payload
                // without reading the body.
                b_2.d_2(
                    response.code(),
                    response.headers(),
                    if (response.code() == 200) JsonProvider.json.decodeFromString<Unit?>(response.body() ?: "") else null
                )
            } catch (e: SerializationException) {
                // A SerializationException from decoding is reported with code -1 and
                // CM_INTERNAL_ERROR.
                b_2.c(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
            } catch (e: Throwable) {
                b_2.b_3(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
            }
        } else {
            // For example, a 404 with no mapped error is returned as code 404 with
            // CM_INTERNAL_ERROR.
            b_2.b_3(response.code(), response.headers(), error?.error ?: ChartboostMediationError.CM_INTERNAL_ERROR)
        }
    } catch (e: Throwable) {
        // Logs only the exception message before converting the failure.
        LogController.e("Error making network request: ${e.message}")
        b_2.b_3(
            -1,
            null,
            if (e is UnknownHostException) {
                // A name resolution failure is classed as no connectivity; every other throwable
                // is classed as unknown.
                ChartboostMediationError.CM_NO_CONNECTIVITY
            } else {
                ChartboostMediationError.CM_UNKNOWN_ERROR
            },
            e
        )
    }
}
