/*
 * Reports an auction's winning bids to the winner event endpoint and turns every outcome into one
 * networking result. invoke builds the request body and headers, sends the request, and hands the
 * Retrofit response to handleResponse. Anything thrown inside invoke's try is logged and returned
 * with status -1 and no headers. The class keeps no mutable state, so each invoke stands alone.
 */
package app.network

import app.json.JsonProvider
import com.chartboost.heliumsdk.domain.Bids
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.AuctionWinnerRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationHeaderMap as a_2
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import retrofit2.Response

class AuctionWinnerCall(
    private val bids: Bids,
    private val primaryHeaderValue: String,
    private val secondaryHeaderValue: String,
) {
    @Suppress("unused")
    suspend operator fun invoke(): b_2 {
        return try {
            // A new body is built on every invoke from the bids given at construction.
            val body = AuctionWinnerRequestBody(bids)
            val api = ApiClient.api
            val response = api.postAuctionWinner(
                url = Endpoints.Sdk.Event.WINNER.endpoint,
                headers = a_2.b_2(primaryHeaderValue, secondaryHeaderValue),
                body = body
            )
            handleResponse(response)
        } catch (t: Throwable) {
            LogController.e("Error making network request: ${t.message}")
            // Only a failed host lookup counts as lost connectivity; every other throwable maps to
            // the unknown error.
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
        // Mapped before the success check but only read in the failure branch; if map itself
        // throws, invoke's catch returns a -1 unknown-error result.
        val errorInfo = ErrorMapper.map(response)
        return if (response.isSuccessful) {
            try {
                b_2.d_2(
                    statusCode = response.code(),
                    headers = response.headers(),
                    body = when (response.code()) {
                        // A null body falls back to an empty string, so decoding still runs on a
                        // String.
                        200 -> JsonProvider.json.decodeFromString(
                            serializer<Unit?>(),
                            response.body() ?: ""
                        )

                        else -> null
                    }
                )
            } catch (serializationException: SerializationException) {
                // Decode failures keep the real headers but replace the status with -1, so a 200
                // carrying malformed JSON reports -1 with CM_INTERNAL_ERROR.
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
            // Non-2xx responses keep their real code, e.g. 404 stays 404, with the mapped error or
            // CM_INTERNAL_ERROR when mapping yields none.
            b_2.b_3(
                statusCode = response.code(),
                headers = response.headers(),
                reason = errorInfo?.error ?: ChartboostMediationError.CM_INTERNAL_ERROR,
            )
        }
    }
}
