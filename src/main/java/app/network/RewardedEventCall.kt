/*
 * Sends a rewarded callback to a caller-given URL, using POST with a JSON body or a plain GET
 * depending on the callback's method, and wraps the reply in a networking result. invoke picks the
 * request kind, sends it, and passes the response to handleResponse. Errors while encoding,
 * parsing or sending are logged and returned with status -1 and no headers. Unlike the other calls
 * no custom headers are sent and the result is typed for a Unit? body.
 */
package app.network

import app.json.BodyEncoder
import app.json.JsonProvider
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.domain.RewardedCallbackData
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import retrofit2.Response

/**
 * bodyEncoder turns the callback body into text, which is then reparsed as JSON for the POST.
 */
class RewardedEventCall(
    private val callbackData: RewardedCallbackData,
    private val url: String,
    private val bodyEncoder: BodyEncoder,
) {
    @Suppress("unused")
    suspend operator fun invoke(): b_2<Unit?> {
        return try {
            val response =
                if (callbackData.method == ApiClient.HttpMethodType.post()) {
                    val api = ApiClient.api
                    api.postRewardedCallback(
                        url = url,
                        body = JsonProvider.json.parseToJsonElement(
                            bodyEncoder.encode(callbackData.body, false)
                        )
                    )
                } else {
                    val api = ApiClient.api
                    api.getRewardedCallback(
                        url = url
                    )
                }
            handleResponse(response)
        } catch (t: Throwable) {
            LogController.e("Error making network request: ${t.message}")
            // Lookup failures become CM_NO_CONNECTIVITY; every other throwable becomes
            // CM_UNKNOWN_ERROR.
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
    private fun handleResponse(response: Response<String>): b_2<Unit?> {
        // ErrorMapper runs on every response, but its error is only used once the status is not
        // successful.
        val errorInfo = ErrorMapper.map(response)
        return if (response.isSuccessful) {
            try {
                b_2.d_2(
                    statusCode = response.code(),
                    headers = response.headers(),
                    body = when (response.code()) {
                        // Only a 200 is decoded, and only as Unit?, so any content is just checked
                        // against that serializer; a null body becomes an empty string first.
                        200 -> JsonProvider.json.decodeFromString(
                            serializer<Unit?>(),
                            response.body() ?: ""
                        )

                        else -> null
                    }
                )
            } catch (serializationException: SerializationException) {
                // JSON decode errors keep the headers but report status -1 with CM_INTERNAL_ERROR.
                b_2.c(
                    statusCode = -1,
                    headers = response.headers(),
                    reason = ChartboostMediationError.CM_INTERNAL_ERROR,
                    cause = serializationException,
                )
            } catch (t: Throwable) {
                // Any other decode-time throwable gets the same status and reason but goes through
                // b_3 instead of c.
                b_2.b_3(
                    statusCode = -1,
                    headers = response.headers(),
                    reason = ChartboostMediationError.CM_INTERNAL_ERROR,
                    cause = t,
                )
            }
        } else {
            // A failing status such as 403 keeps its code, with the mapped error or
            // CM_INTERNAL_ERROR as reason.
            b_2.b_3(
                statusCode = response.code(),
                headers = response.headers(),
                reason = errorInfo?.error ?: ChartboostMediationError.CM_INTERNAL_ERROR,
            )
        }
    }
}
