/*
 * Sends one ad load event for a placement, auction, session and ad format to the SDK's ad load
 * endpoint, and returns the outcome as a b_2 result rather than throwing. The body is built from
 * the constructor fields and the call goes through ApiClient. The reply is split by isSuccessful
 * into a decoding branch or an error branch, where the error comes from ErrorResponseParser.
 * Transport failures become results with status -1 and no headers.
 */
package app.network

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.AdLoadNotificationRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import app.json.JsonProvider

/**
 * Handles the ad load tracking network request.
 */
class AdLoadEventRequest(
    private val placement: String,
    private val auctionId: String,
    private val sessionId: String,
    private val adFormat: String,
    private val adId: String
) {
    /**
     * Nothing thrown during the request escapes except cancellation; network and decoding errors are all returned as a
     * result.
     */
    suspend fun send(): b_2<Unit?> {
        return try {
            val body = AdLoadNotificationRequestBody(placement, auctionId, sessionId, adFormat)
            // adId is used only here: a_2.b_2 receives it together with sessionId, and its result
            // is the second argument of postAdLoad. adId is not part of the body.
            val response = ApiClient.getApi().postAdLoad(Endpoints.Sdk.Event.ADLOAD.endpoint, com.chartboost.heliumsdk.network.model.a_2.b_2(sessionId, adId), body)
            // This is parsed for every reply but read only in the branch for a reply that is not
            // successful.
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
                    // Status -1 marks a decoding failure even though the server answered, and the
                    // real headers are still passed on.
                    b_2.c(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
                } catch (e: Throwable) {
                    b_2.b_3(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
                }
            } else {
                // For example, a 404 whose body the parser cannot turn into an error yields code
                // 404 with CM_INTERNAL_ERROR.
                b_2.b_3(
                    response.code(),
                    response.headers(),
                    errorResponse?.toChartboostMediationError() ?: ChartboostMediationError.CM_INTERNAL_ERROR
                )
            }
        } catch (e: UnknownHostException) {
            LogController.e("Error making network request: ${e.message}")
            // A host name that cannot be resolved is reported as CM_NO_CONNECTIVITY, while any
            // other failure falls through to CM_UNKNOWN_ERROR below.
            b_2.b_3(-1, null, ChartboostMediationError.CM_NO_CONNECTIVITY, e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LogController.e("Error making network request: ${e.message}")
            b_2.b_3(-1, null, ChartboostMediationError.CM_UNKNOWN_ERROR, e)
        }
    }
}
