/*
 * Records that an ad impression happened by posting a body holding only the mediation impression
 * id to the fixed partner impression endpoint. Unlike the header-map requests, the partner id,
 * partner app id and token go to the API call as separate arguments. The response is handled in
 * three tiers: decode on success, mapped error on a failing status, and connectivity or unknown
 * error when the call itself throws.
 */
package app.network

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.ImpressionRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import java.net.UnknownHostException
import app.json.JsonProvider

/**
 * Sends a network request to record an impression for an ad with the given [ImpressionRequestBody] and returns a [b_2] result.
 */
internal suspend fun sendImpressionRequest(
    mediationImpressionId: String,
    partnerId: String,
    appId: String,
    token: String,
): b_2<Unit> {
    return try {
        // Building the body inside the try means even a failure here becomes a b_2 result.
        val body = ImpressionRequestBody(mediationImpressionId)
        val response = ApiClient.api.postImpression(
            url = Endpoints.Sdk.Event.PARTNER_IMPRESSION.endpoint,
            partnerId = partnerId,
            partnerAppId = appId,
            token = token,
            body = body,
        )
        // Computed eagerly but consulted only when the status is outside 2xx.
        val error = ErrorMapper.mapError(response)
        if (response.isSuccessful) {
            try {
                // A 200 response body is decoded as Unit?, so an empty or absent body is read as
                // an empty string; other 2xx codes skip decoding entirely.
                b_2.d_2(
                    response.code(),
                    response.headers(),
                    if (response.code() == 200) JsonProvider.json.decodeFromString<Unit?>(response.body() ?: "") else null
                )
            } catch (e: SerializationException) {
                // Parse errors keep the response headers but replace the status with -1.
                b_2.c(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
            } catch (e: Throwable) {
                b_2.b_3(-1, response.headers(), ChartboostMediationError.CM_INTERNAL_ERROR, e)
            }
        } else {
            // The real status is preserved, falling back to CM_INTERNAL_ERROR when no mapped error
            // exists.
            b_2.b_3(response.code(), response.headers(), error?.error ?: ChartboostMediationError.CM_INTERNAL_ERROR)
        }
    } catch (e: Throwable) {
        // Covers exceptions from the request itself, so no headers are available.
        LogController.e("Error making network request: ${e.message}")
        b_2.b_3(
            -1,
            null,
            if (e is UnknownHostException) {
                ChartboostMediationError.CM_NO_CONNECTIVITY
            } else {
                ChartboostMediationError.CM_UNKNOWN_ERROR
            },
            e
        )
    }
}
