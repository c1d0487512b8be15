/*
 * Reports one impression, identified by impressionId, to the SDK's impression endpoint, and
 * returns the outcome as a b_2 result. An ImpressionRequestBody holding only impressionId is
 * posted through ApiClient.api, along with the value a_2.b_2 builds from sessionId and adId. The
 * reply is split by isSuccessful into a decode path and an error path that uses
 * ErrorResponseParser. Any exception from the call is logged and turned into a result with status
 * -1 and null headers.
 */
package app.network

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.ImpressionRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import app.json.JsonProvider

/**
 * Handles the impression tracking network request.
 */
class ImpressionEventRequest(
    private val impressionId: String,
    private val sessionId: String,
    private val adId: String
) {
    suspend fun send(): b_2<Unit?> {
        return try {
            val body = ImpressionRequestBody(impressionId)
            val response = ApiClient.api.postImpression(Endpoints.Sdk.Event.HELIUM_IMPRESSION.endpoint, com.chartboost.heliumsdk.network.model.a_2.b_2(sessionId, adId), body)
            val errorResponse = ErrorResponseParser.parse(response)
            if (response.isSuccessful) {
                try {
                    b_2.d_2(
                        response.code(),
                        response.headers(),
                        // Only a 200 response carries a body to decode.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            JsonProvider.json.decodeFromString(serializer<Unit?>(), response.body() ?: "")
                        } else {
                            null
                        }
                    )
                } catch (e: SerializationException) {
                    // A decoding failure on a successful reply goes to b_2.c instead of b_2.b_3,
                    // with status -1 and the reply's headers.
                    b_2.c(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
                } catch (e: Throwable) {
                    b_2.b_3(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
                }
            } else {
                // Here the server's own status code is kept, so a 500 reply stays 500.
                b_2.b_3(
                    response.code(),
                    response.headers(),
                    errorResponse?.toChartboostMediationError() ?: ChartboostMediationError.CM_INTERNAL_ERROR
                )
            }
        } catch (e: UnknownHostException) {
            LogController.e("Error making network request: ${e.message}")
            // An UnknownHostException, raised when the host name cannot be resolved, maps to
            // CM_NO_CONNECTIVITY.
            b_2.b_3(-1, null, ChartboostMediationError.CM_NO_CONNECTIVITY, e)
        } catch (e: Throwable) {
            LogController.e("Error making network request: ${e.message}")
            b_2.b_3(-1, null, ChartboostMediationError.CM_UNKNOWN_ERROR, e)
        }
    }
}
