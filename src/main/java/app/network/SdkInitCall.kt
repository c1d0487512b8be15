/*
 * Fetches the app's configuration at SDK start and turns the reply into one networking result,
 * decoding a 200 body into AppConfig. invoke builds the URL from the init endpoint and the app id,
 * sends it with headers from both header values, and passes the response to handleResponse.
 * Exceptions while sending are logged and mapped to status -1 without headers. handleResponse
 * keeps response headers in every branch it returns.
 */
package app.network

import app.json.JsonProvider
import com.chartboost.heliumsdk.domain.AppConfig
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.ChartboostMediationHeaderMap as a_2
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer
import retrofit2.Response

class SdkInitCall(
    private val appId: String,
    private val primaryHeaderValue: String,
    private val secondaryHeaderValue: String,
) {
    @Suppress("unused")
    suspend operator fun invoke(): b_2 {
        return try {
            val api = ApiClient.api
            val response = api.initSdk(
                url = Endpoints.Sdk.SDK_INIT.endpoint + "/" + appId,
                headers = a_2.c(primaryHeaderValue, secondaryHeaderValue)
            )
            handleResponse(response)
        } catch (t: Throwable) {
            LogController.e("Error making network request: ${t.message}")
            // UnknownHostException maps to CM_NO_CONNECTIVITY and every other throwable to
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
    private fun handleResponse(response: Response<String>): b_2 {
        // Needed only when the status is not successful, though it is computed first.
        val errorInfo = ErrorMapper.map(response)
        return if (response.isSuccessful) {
            try {
                b_2.d_2(
                    statusCode = response.code(),
                    headers = response.headers(),
                    body = when (response.code()) {
                        // The nullable serializer allows a null AppConfig; a null raw body is
                        // replaced by an empty string before decoding.
                        200 -> JsonProvider.json.decodeFromString(
                            serializer<AppConfig?>(),
                            response.body() ?: ""
                        )

                        else -> null
                    }
                )
            } catch (serializationException: SerializationException) {
                // Malformed config JSON keeps the headers but reports status -1 with
                // CM_INTERNAL_ERROR, hiding the real 200.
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
            // Failing responses keep their real code, e.g. 401 stays 401, with the mapped error or
            // CM_INTERNAL_ERROR.
            b_2.b_3(
                statusCode = response.code(),
                headers = response.headers(),
                reason = errorInfo?.error ?: ChartboostMediationError.CM_INTERNAL_ERROR,
            )
        }
    }
}
