/*
 * Gives the rest of the program one shared place to make its network calls. The JSON converter
 * factory and an OkHttp client that logs full bodies are created when the object is first touched,
 * while Retrofit and the API service are built only on first use. Each send method runs one
 * request object on the IO dispatcher and returns that object's result. Most of them first fetch a
 * token on the caller's context and pass it in, and the rewarded callback adds retries.
 */
package app.network

import app.common.BaseViewModel
import app.common.BodyEncoder
import app.json.JsonProvider
import com.chartboost.heliumsdk.controllers.PartnerController
import com.chartboost.heliumsdk.controllers.PrivacyController
import com.chartboost.heliumsdk.domain.AdLoadParams
import com.chartboost.heliumsdk.domain.Bid
import com.chartboost.heliumsdk.domain.Bids
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.domain.RewardedCallbackData
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.BannerSizeBody
import com.chartboost.heliumsdk.network.model.BidRequestBody
import com.chartboost.heliumsdk.network.model.MetricsRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

object ApiClient {
    /**
     * Built once from the shared JsonProvider.json instance, so bodies are read and written with
     * the same JSON settings used elsewhere; getConverterFactory hands out this same instance.
     */
    private val converterFactory: Converter.Factory = run {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        JsonProvider.json.asConverterFactory(mediaType)
    }

    /**
     * Level BODY logs headers plus full request and response bodies for every call made through
     * httpClient.
     */
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    private val httpClient = OkHttpClient.Builder()
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers share one Retrofit
     * instance; apiLazy calls getRetrofit(), so the first getApi() also forces the Retrofit build.
     */
    private val retrofitLazy = lazy { RetrofitFactory().build() }
    private val apiLazy = lazy { ApiServiceProvider().provideApiService(getRetrofit()) }

    @JvmStatic
    fun getClient(): OkHttpClient {
        return httpClient
    }

    @JvmStatic
    fun getConverterFactory(): Converter.Factory {
        return converterFactory
    }

    fun getApi(): ApiService {
        return apiLazy.value
    }

    fun getRetrofit(): Retrofit {
        return retrofitLazy.value
    }

    /**
     * Unlike most senders below, no token is fetched here; the call runs on Dispatchers.IO and its
     * result is returned unchanged.
     */
    suspend fun sendRequest(url: String, json: String, m: String) = withContext(Dispatchers.IO) {
        SdkInitCall().executeCall(url, json, m)
    }

    suspend fun sendStatus(url: String, json: String, m: String, status: String) = withContext(Dispatchers.IO) {
        ImpressionRequestLambda(url, json, m, status).invoke()
    }

    suspend fun sendBidRequest(
        privacyController: PrivacyController,
        partnerController: PartnerController,
        config: AdLoadParams,
        inputStream: Map<String, Any?>,
        endpoint: String,
        currentTimeMillis: Int
    ) = run {
        // The request body and token are prepared on the caller's dispatcher; only the network
        // call itself is moved to IO.
        val requestBody = BidRequestBody(config, partnerController, privacyController, currentTimeMillis, inputStream)
        val token = BaseViewModel.fetchToken()
        withContext(Dispatchers.IO) {
            BidRequestCall(endpoint, config, token, requestBody).executeCall()
        }
    }

    suspend fun sendRewardedCallback(
        bid: Bid,
        adm: String,
        callbackData: RewardedCallbackData
    ): b_2<Unit?> {
        // The encoder captures the current time once, so every retry below sends the same encoded
        // body with the same timestamp.
        val encoder = BodyEncoder(
            System.currentTimeMillis(),
            adm,
            bid.adRevenue,
            bid.cpmPrice,
            bid.partnerName
        )
        val body = encoder.encode(callbackData.url, true)
        // Seeded as a failure (code -1, internal error) so the loop makes its first attempt; if
        // maxRetries is 0 or less, the loop never runs and this seed is returned.
        var result: b_2<Unit?> = b_2.b_3(-1, null, ChartboostMediationError.CM_INTERNAL_ERROR)

        // Retry while the request keeps failing, pausing one second after each failure
        for (attempt in callbackData.maxRetries downTo 1) {
            // Example: with maxRetries 3 and a success on the second call, there are two calls and
            // one one-second wait, and the third pass breaks here.
            if (result !is b_2.b_3) break
            result = withContext(Dispatchers.IO) {
                RewardedEventCall(callbackData, body, encoder).executeCall()
            }
            var delayMillis = 1000L
            if (result is b_2.b_3) {
                delay(delayMillis)
            }
        }

        return result
    }

    suspend fun sendTrackingEvent(url: String, json: String, m: String, status: String) = run {
        val token = BaseViewModel.fetchToken()
        withContext(Dispatchers.IO) {
            AdLoadEventRequest(url, json, m, status, token).send()
        }
    }

    suspend fun sendBannerSize(url: String, body: BannerSizeBody) = run {
        val token = BaseViewModel.fetchToken()
        withContext(Dispatchers.IO) {
            BannerSizeRequest(url, token, body).executeCall()
        }
    }

    suspend fun sendPlacement(url: String, json: String) = run {
        val token = BaseViewModel.fetchToken()
        withContext(Dispatchers.IO) {
            ImpressionEventRequest(url, json, token).executeCall()
        }
    }

    suspend fun sendImpression(url: String, json: String) = run {
        val token = BaseViewModel.fetchToken()
        withContext(Dispatchers.IO) {
            ClickEventRequest(url, json, token).executeCall()
        }
    }

    suspend fun sendMetrics(url: Endpoints.Sdk.Event, json: String, m: MetricsRequestBody) = run {
        val token = BaseViewModel.fetchToken()
        withContext(Dispatchers.IO) {
            EventRequestLambda(url, json, token, m).invoke()
        }
    }

    suspend fun sendCompletion(url: String, json: String) = run {
        val token = BaseViewModel.fetchToken()
        withContext(Dispatchers.IO) {
            RewardRequestLambda(url, json, token).invoke()
        }
    }

    /**
     * Same pattern as the senders above: the token is fetched first, then the auction winner call
     * runs on IO against the given endpoint.
     */
    suspend fun submitBids(req: Bids, endpoint: String) = run {
        val token = BaseViewModel.fetchToken()
        withContext(Dispatchers.IO) {
            AuctionWinnerCall(req, endpoint, token).executeCall()
        }
    }

    /**
     * SOURCE retention drops the annotation at compile time; the companion keeps GET private and
     * exposes POST as read-only.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HttpMethodType {
        @HttpMethodType
        companion object {
            private var get: String = "GET"
            var post: String = "POST"
                private set
        }
    }
}
