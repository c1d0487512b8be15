/*
 * Sends an ad auction request and turns the reply into one networking result, decoding a 200 body
 * into BidsResponse. invoke sends the prepared body with headers built from both header values and
 * a value taken from adLoadParams, then passes the response to handleResponse. Exceptions thrown
 * while sending are logged and returned with status -1 and no headers. handleResponse splits HTTP
 * success from failure and keeps the response headers in both cases.
 */
package app.network

import app.json.JsonProvider
import com.chartboost.heliumsdk.domain.AdLoadParams
import com.chartboost.heliumsdk.domain.BidsResponse
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.BidRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationHeaderMap as a_2
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import retrofit2.Response

/**
 * The request body is built by the caller, so this class only sends and classifies it.
 */
class BidRequestCall(
    private val primaryHeaderValue: String,
    private val adLoadParams: AdLoadParams,
    private val secondaryHeaderValue: String,
    private val bidRequestBody: BidRequestBody,
) {
    @Suppress("unused")
    suspend operator fun invoke(): b_2 {
        return try {
            val api = ApiClient.api
            val response = api.postAuction(
                url = Endpoints.a_2.AUCTIONS.endpoint,
                headers = a_2.a_3(primaryHeaderValue, adLoadParams.e(), secondaryHeaderValue),
                body = bidRequestBody
            )
            handleResponse(response)
        } catch (t: Throwable) {
            LogController.e("Error making network request: ${t.message}")
            // An UnknownHostException becomes CM_NO_CONNECTIVITY; anything else, including errors
            // raised by ErrorMapper, becomes CM_UNKNOWN_ERROR.
            val error = when (t) {
                is UnknownHostException -> ChartboostMediationError.CM_NO_CONNECTIVITY
                else -> ChartboostMediationError.CM_UNKNOWN_ERROR
            }
            b_2.b_3(
                statusCode = -1,
                headers = null,
                reason = error,
                cause = t,
            )
        }
    }

    // The body is only decoded for status 200; other successful codes carry no body.
    private fun handleResponse(response: Response<String>): b_2 {
        // Computed for every response, though only the non-successful branch reads it.
        val errorInfo = ErrorMapper.map(response)
        return if (response.isSuccessful) {
            try {
                b_2.d_2(
                    statusCode = response.code(),
                    headers = response.headers(),
                    body = when (response.code()) {
                        // The serializer is nullable, so decoding may yield a null BidsResponse; a
                        // null raw body is first replaced by an empty string.
                        200 -> JsonProvider.json.decodeFromString(
                            serializer<BidsResponse?>(),
                            response.body() ?: ""
                        )

                        else -> null
                    }
                )
            } catch (serializationException: SerializationException) {
                // A SerializationException is caught before the general Throwable branch, so JSON
                // problems reach c while other decode errors reach b_3; both report status -1 and
                // CM_INTERNAL_ERROR.
                b_2.c(
                    statusCode = -1,
                    headers = response.headers(),
                    reason = ChartboostMediationError.CM_INTERNAL_ERROR,
                    cause = serializationException,
                )
            } catch (t: Throwable) {
                b_2.b_3(
                    statusCode = -1,
                    headers = response.headers(),
                    reason = ChartboostMediationError.CM_INTERNAL_ERROR,
                    cause = t,
                )
            }
        } else {
            // For example, a 500 keeps code 500 and takes its reason from the error mapper,
            // falling back to CM_INTERNAL_ERROR when that yields null.
            b_2.b_3(
                statusCode = response.code(),
                headers = response.headers(),
                reason = errorInfo?.error ?: ChartboostMediationError.CM_INTERNAL_ERROR,
            )
        }
    }
}
