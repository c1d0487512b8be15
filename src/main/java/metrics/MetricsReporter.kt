/*
 * Turns batches of Metrics into a MetricsRequestBody and posts it through ApiClient for the event
 * the batch shares. send is the entry point. It drops empty or mixed-event sets and builds the
 * body with buildRequestBody based on the payload subtype. It then encodes that body to JSON for
 * logging and, for INITIALIZATION, for an InitMetricsEvent handed over on the main thread. Finally
 * it posts only events that DrawableSource enables. recordEvent builds one Metrics from its
 * arguments and routes it through send.
 */
package metrics

import android.util.Size
import com.chartboost.heliumsdk.HeliumSdk
import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.chartboost.heliumsdk.domain.Metrics
import com.chartboost.heliumsdk.network.Endpoints
import com.chartboost.heliumsdk.network.model.BannerAdDimensions
import com.chartboost.heliumsdk.network.model.MetricsData
import com.chartboost.heliumsdk.network.model.MetricsRequestBody
import com.chartboost.heliumsdk.network.model.ChartboostMediationNetworkingResult as b_2
import com.chartboost.heliumsdk.utils.LogController
import init.InitMetricsEvent
import java.util.concurrent.ConcurrentHashMap
import json.JsonConverter
import app.json.JsonProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.jsonObject
import app.network.ApiClient

object MetricsReporter {

    /**
     * Sends metrics data for the specified lifecycle event to the server.
     */
    fun send(
        data: Set<Metrics>,
        id: String? = null,
        payload: MetricsPayload? = null,
    ) {
        // This check must run before data.first() below, which would throw NoSuchElementException
        // on an empty set. A set that mixes events is also dropped here, with only a debug log.
        if (!data.isValidBatch()) {
            return
        }

        val requestBody = buildRequestBody(data, payload)
        val event = data.first().f()
        // The body is encoded here even when the event later turns out not to be reported, because
        // both the debug log and the initialization hand-off use it.
        val body = JsonConverter.toJSONObject(
            JsonProvider.json().encodeToJsonElement(MetricsRequestBody.serializer(), requestBody).jsonObject
        )

        LogController.d("Metrics data for the $event lifecycle event: $body")

        // The initialization metrics are also handed to the SDK on the main thread
        when (event) {
            Endpoints.Sdk.Event.INITIALIZATION -> {
                CoroutineScope(Dispatchers.Main).launch {
                    HeliumSdk.a.d().r().l(InitMetricsEvent(body))
                }
            }

            else -> {}
        }

        // This check comes after the initialization hand-off, so INITIALIZATION metrics still
        // reach the SDK on the main thread even when that event is not enabled for posting.
        if (!event.isReportedEvent()) {
            return
        }

        // Post the metrics to the server and log the outcome
        CoroutineScope(Dispatchers.IO).launch {
            val response = ApiClient.sendMetrics(event, id, requestBody)

            // The result is logged back on the main thread, and response subtypes other than the
            // three matched below are ignored without a log.
            CoroutineScope(Dispatchers.Main).launch {
                when (response) {
                    is b_2.d_2 -> LogController.i("Successfully posted metrics data for the $event lifecycle event")

                    is b_2.c -> LogController.e("Failed to post metrics data for the $event lifecycle event: ${response.a()}")

                    is b_2.b_3 -> LogController.e("Failed to post metrics data for the $event lifecycle event: ${response.a()}")

                    else -> {}
                }
            }
        }
    }

    /**
     * Builds one Metrics from the arguments and sends it as a single-element set, so send's
     * emptiness and same-event checks always pass for it. D and v get two separate
     * currentTimeMillis readings, which can differ by a millisecond.
     */
    fun recordEvent(
        requestId: String?,
        event: Endpoints.Sdk.Event,
        loadId: String?,
        chartboostMediationError: ChartboostMediationError,
        errorMessage: String?,
        placement: String? = null,
        size: Size? = null,
        id: String? = null,
        payload: MetricsPayload? = null,
    ) {
        val metric = Metrics(requestId, event).apply {
            D(System.currentTimeMillis())
            v(System.currentTimeMillis())
            u(0L)
            r(loadId)
            B(placement)
            C(size)
            E(false)
            s(chartboostMediationError)
            t(errorMessage)
        }
        send(setOf(metric), id, payload)
    }

    private val cache = ConcurrentHashMap<Any, Any>()

    // eligible event
    private fun Endpoints.Sdk.Event.isReportedEvent(): Boolean =
        DrawableSource.enabledMetricsEvents().contains(this)

    /**
     * Emptiness is checked first because allSameEvent returns true for an empty set, as all does
     * when there are no elements.
     */
    private fun Set<Metrics>.isValidBatch(): Boolean {
        if (isEmpty()) {
            LogController.d("Failed to post metrics data to the server. Data set is empty.")
            return false
        }
        if (!allSameEvent()) {
            LogController.d("Failed to post metrics data to the server. Data set contains metrics data for multiple events.")
            return false
        }
        return true
    }

    /**
     * Each element's f() is compared with the first element's f(). For example, three metrics with
     * f() values A, A, B fail at the third.
     */
    private fun Set<Metrics>.allSameEvent() =
        all { it.f() == firstOrNull()?.f() }

    /**
     * Builds the request body for the given metrics, depending on the payload type.
     */
    fun buildRequestBody(
        data: Set<Metrics>,
        payload: MetricsPayload? = null,
    ): MetricsRequestBody {
        // The payload subtype decides three things. First, whether the metrics are included:
        // ResponseErrorPayload, FailedErrorPayload and ExceptionErrorPayload send an empty set.
        // Second, whether error is set. Third, whether status is filled (StringPayload) or
        // loadRequestId and placement come from the first metric (ErrorPayload). A null payload
        // takes the else branch, which leaves placement unset.
        return when (payload) {
            is MetricsPayload.StringPayload.SuccessPayload -> MetricsRequestBody(
                status = payload.a(),
                metrics = data.map(::MetricsData).toSet()
            )

            is MetricsPayload.StringPayload.FailurePayload -> MetricsRequestBody(
                status = payload.a(),
                metrics = data.map(::MetricsData).toSet()
            )

            is MetricsPayload.StringPayload.ResponseErrorPayload -> MetricsRequestBody(
                status = payload.a(),
                metrics = emptySet(),
                error = payload.b()
            )

            is MetricsPayload.StringPayload.JsonErrorPayload -> MetricsRequestBody(
                status = payload.a(),
                metrics = data.map(::MetricsData).toSet(),
                error = payload.b()
            )

            is MetricsPayload.ErrorPayload.DataOnlyPayload -> {
                // When buildRequestBody is called directly with an empty set, firstMetric is null,
                // so loadRequestId, placement and size all become null.
                val firstMetric = data.firstOrNull()
                MetricsRequestBody(
                    loadRequestId = firstMetric?.a(),
                    placement = firstMetric?.m(),
                    size = data.dimensionsOf(),
                    metrics = data.map(::MetricsData).toSet()
                )
            }

            is MetricsPayload.ErrorPayload.FailedErrorPayload -> {
                val firstMetric = data.firstOrNull()
                MetricsRequestBody(
                    loadRequestId = firstMetric?.a(),
                    placement = firstMetric?.m(),
                    size = data.dimensionsOf(),
                    metrics = emptySet(),
                    error = payload.a()
                )
            }

            is MetricsPayload.ErrorPayload.SimpleErrorPayload -> {
                val firstMetric = data.firstOrNull()
                MetricsRequestBody(
                    loadRequestId = firstMetric?.a(),
                    placement = firstMetric?.m(),
                    size = data.dimensionsOf(),
                    metrics = data.map(::MetricsData).toSet(),
                    error = payload.a()
                )
            }

            is MetricsPayload.ErrorPayload.ExceptionErrorPayload -> {
                val firstMetric = data.firstOrNull()
                MetricsRequestBody(
                    loadRequestId = firstMetric?.a(),
                    placement = firstMetric?.m(),
                    size = data.dimensionsOf(),
                    metrics = emptySet(),
                    error = payload.a()
                )
            }

            else -> {
                val firstMetric = data.firstOrNull()
                MetricsRequestBody(
                    loadRequestId = firstMetric?.a(),
                    size = data.dimensionsOf(),
                    metrics = data.map(::MetricsData).toSet()
                )
            }
        }
    }

    /**
     * Only the first metric's n() is used. The result is null for an empty set or when that n() is
     * null; otherwise it is wrapped in BannerAdDimensions.
     */
    private fun Set<Metrics>.dimensionsOf(): BannerAdDimensions? =
        firstOrNull()?.n()?.let(::BannerAdDimensions)

}
