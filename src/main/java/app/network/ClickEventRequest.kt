/*
 * Reports one click, identified by trackingId, to the SDK's click endpoint, and wraps the outcome
 * in a b_2 result instead of letting exceptions leave send. The body holds only trackingId, while
 * sessionId and adId go through a_2.b_2 into the call's second argument. The reply is checked with
 * isSuccessful, then either decoded or mapped to an error through ErrorResponseParser. Exceptions
 * thrown by the call are logged and returned with status -1.
 */
package app.network

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.SimpleTrackingRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import app.json.JsonProvider

/**
 * Handles the click tracking network request.
 */
class ClickEventRequest(
    private val trackingId: String,
    private val sessionId: String,
    private val adId: String
) {
    suspend fun send(): b_2<Unit?> {
        return try {
            val body = SimpleTrackingRequestBody(trackingId)
            val response = ApiClient.api.postClick(Endpoints.Sdk.Event.CLICK.endpoint, com.chartboost.heliumsdk.network.model.a_2.b_2(sessionId, adId), body)
            // This is computed up front for every reply but used only in the failure branch.
            val errorResponse = ErrorResponseParser.parse(response)
            if (response.isSuccessful) {
                try {
                    b_2.d_2(
                        response.code(),
                        response.headers(),
                        // Only a 200 response carries a body to decode.
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            // The body is read as a String, and a null body becomes an empty
                            // string before decoding.
                            JsonProvider.json.decodeFromString(serializer<Unit?>(), response.body() ?: "")
                        } else {
                            null
                        }
                    )
                } catch (e: SerializationException) {
                    b_2.c(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
                } catch (e: Throwable) {
                    // Any other failure while building the result keeps the headers but reports
                    // status -1 and CM_INTERNAL_ERROR.
                    b_2.b_3(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
                }
            } else {
                b_2.b_3(
                    response.code(),
                    response.headers(),
                    errorResponse?.toChartboostMediationError() ?: ChartboostMediationError.CM_INTERNAL_ERROR
                )
            }
        } catch (e: UnknownHostException) {
            LogController.e("Error making network request: ${e.message}")
            b_2.b_3(-1, null, ChartboostMediationError.CM_NO_CONNECTIVITY, e)
        } catch (e: Throwable) {
            LogController.e("Error making network request: ${e.message}")
            b_2.b_3(-1, null, ChartboostMediationError.CM_UNKNOWN_ERROR, e)
        }
    }
}
