/*
 * Sends a banner size event with a caller-built BannerSizeBody to the SDK's banner size endpoint,
 * and returns the outcome as a b_2 result. The call goes through ApiClient.api. A successful reply
 * goes to the decoding branch and any other reply goes to the error branch fed by
 * ErrorResponseParser. Exceptions thrown by the call become results with status -1 and no headers.
 */
package app.network

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.BannerSizeBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import app.json.JsonProvider

/**
 * Handles the banner size tracking network request.
 */
class BannerSizeRequest(
    private val sessionId: String,
    private val adId: String,
    private val body: BannerSizeBody,
) {
    suspend fun send(): b_2<Unit?> {
        return try {
            // sessionId and adId reach the request only through a_2.b_2 and are never placed in
            // the body.
            val response = ApiClient.api.postBannerSize(Endpoints.Sdk.Event.BANNER_SIZE.endpoint, com.chartboost.heliumsdk.network.model.a_2.b_2(sessionId, adId), body)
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
                            // A 2xx code other than 200, such as 204, skips decoding and yields a
                            // null value.
                            null
                        }
                    )
                } catch (e: SerializationException) {
                    b_2.c(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
                } catch (e: Throwable) {
                    b_2.b_3(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
                }
            } else {
                // A non-2xx code is kept as the server returned it. The parsed error is used
                // first, and CM_INTERNAL_ERROR is used when the parser returns null.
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
            // Any other Throwable is logged and returned as CM_UNKNOWN_ERROR with status -1.
            LogController.e("Error making network request: ${e.message}")
            b_2.b_3(-1, null, ChartboostMediationError.CM_UNKNOWN_ERROR, e)
        }
    }
}
