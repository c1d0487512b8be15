/*
 * Wraps a WaterfallApi in a circuit breaker. While the circuit is Closed or HalfOpen, requests go
 * to the wrapped api. Successful bodies are cached per placement id and close the circuit again.
 * Failed responses whose code is in the configured list raise an error counter. Once that counter
 * passes the threshold, or any failure arrives while HalfOpen, the circuit opens and answers come
 * from the cache. A timer then moves the circuit to HalfOpen after openCircuitTime, so the next
 * request probes the api again. The state is kept in an AtomicReference, and the counter is
 * changed under a lock on this instance.
 */
package com.drabenex.xmediator.core.infrastructure.api

import com.drabenex.xmediator.core.domain.banner.Timer
import com.drabenex.xmediator.core.domain.waterfall.actions.WaterfallCache
import com.drabenex.xmediator.core.infrastructure.dto.CircuitBreakerConfigurationDTO
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallRequestDTO
import com.drabenex.xmediator.core.infrastructure.dto.WaterfallResponseDTO
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.short
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

internal class WaterfallApiCircuitBreaker(
    private val api: WaterfallApi,
    private val cache: WaterfallCache,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val circuitBreakerConfig: CircuitBreakerConfigurationDTO,
) : WaterfallApi {

    companion object {
        const val UNKNOWN_HOST_MSG = "Unknown host catched"
        const val SOCKET_TIMEOUT_MSG = "Socket timeout catched"
        const val CACHE_NOT_FOUND_MSG = "Cache not found"
        const val INVALID_CIRCUIT_STATE_MSG = "Invalid circuit breaker state"
    }

    /**
     * Open serves from the cache. HalfOpen lets requests through, but a single failure reopens the
     * circuit. Closed is the normal pass-through state.
     */
    enum class CircuitState {
        Open,
        HalfOpen,
        Closed
    }

    /**
     * Counts only failed responses whose code is listed in errorCodes. It returns to zero on any
     * successful response.
     */
    @Volatile
    private var errorCount: Int = 0

    init {
        XMediatorLogger.info(Category.CircuitBreaker) {
            "Circuit breaker initialized with errorCountThreshold: ${circuitBreakerConfig.errorCountThreshold}, errorCodes: ${circuitBreakerConfig.errorCodes}, openCircuitTime: ${circuitBreakerConfig.openCircuitTime}"
        }
    }

    private var circuitState = AtomicReference(CircuitState.Closed)

    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.IO)

    /**
     * Runs on the IO scope. openCircuit uses it to switch the state to HalfOpen once the open
     * period has elapsed.
     */
    private var timer = Timer(
        coroutineContext = scope.coroutineContext,
        taskName = "Circuit breaker timer",
        uuid = UUID.randomUUID().short(),
    )

    // While the circuit is open, waterfalls are served from the cache instead of the api.
    override suspend fun find(waterfallRequestDTO: WaterfallRequestDTO): Response<WaterfallResponseDTO> {
        return when (circuitState.get()) {
            CircuitState.Closed, CircuitState.HalfOpen -> fetchFromApi(waterfallRequestDTO)
            CircuitState.Open -> fetchFromCache(waterfallRequestDTO.placementId)
            else -> {
                XMediatorLogger.error(Category.CircuitBreaker) { "Invalid circuit state" }
                Response.error(998, INVALID_CIRCUIT_STATE_MSG.toResponseBody())
            }
        }
    }

    private suspend fun fetchFromApi(waterfallRequest: WaterfallRequestDTO): Response<WaterfallResponseDTO> {
        XMediatorLogger.info(Category.CircuitBreaker) { "Retrieving waterfall from api" }
        val response = executeRequest(api, waterfallRequest)
        // Any success, including one during HalfOpen, closes the circuit and clears the counter.
        if (response.isSuccessful) {
            resetCircuit()
            // A success with a null body still resets the circuit but leaves the cache unchanged.
            response.body()?.let {
                cache.save(waterfallRequest.placementId, it)
            }
        } else {
            // Every failure reaches the threshold check, even if its code is not counted. This is
            // what lets any failure in HalfOpen reopen the circuit.
            recordErrorCode(response.code())
            checkErrorThreshold()
        }
        return response
    }

    private suspend fun fetchFromCache(placementId: String): Response<WaterfallResponseDTO> {
        XMediatorLogger.info(Category.CircuitBreaker) { "Retrieving waterfall from cache" }
        // A cache miss returns 999 without changing the counter or the state, so the circuit stays
        // open until the timer fires.
        val cachedResponse = cache.get(placementId) ?: run {
            return Response.error(999, CACHE_NOT_FOUND_MSG.toResponseBody())
        }
        return Response.success(cachedResponse)
    }

    // Network failures are turned into error responses so they count towards the circuit state.
    private suspend fun executeRequest(
        api: WaterfallApi,
        waterfallRequest: WaterfallRequestDTO,
    ) = try {
        // The toggle selects which endpoint of the wrapped api is called.
        if (XMediatorToggles.isWaterfallPacingEnabled) {
            api.findX3m(waterfallRequest)
        } else {
            api.find(waterfallRequest)
        }
    } catch (exception: Throwable) {
        when (exception) {
            is UnknownHostException -> {
                XMediatorLogger.debug(Category.CircuitBreaker) { "Handle Unknown host exception" }
                Response.error(996, UNKNOWN_HOST_MSG.toResponseBody())
            }
            is SocketTimeoutException -> {
                XMediatorLogger.debug(Category.CircuitBreaker) { "Handle Socket timeout exception" }
                Response.error(997, SOCKET_TIMEOUT_MSG.toResponseBody())
            }
            else -> throw exception
        }
    }



    private fun recordErrorCode(code: Int) {
        // For example, with a threshold of 3, counted errors bring the counter to 1, 2, 3 and 4.
        // The circuit opens on the fourth because the check is strictly greater than.
        if (circuitBreakerConfig.errorCodes.contains(code)) {
            synchronized(this) { errorCount += 1 }
            XMediatorLogger.info(Category.CircuitBreaker) { "currentErrorCount: $errorCount - error code received: $code" }
        }
    }

    private fun checkErrorThreshold() {
        if (errorCount > circuitBreakerConfig.errorCountThreshold || circuitState.get() == CircuitState.HalfOpen) {
            openCircuit()
        }
    }

    private fun openCircuit() {
        XMediatorLogger.debug(Category.CircuitBreaker) { "Circuit Breaker state: Open" }
        circuitState.set(CircuitState.Open)
        timer.schedule(circuitBreakerConfig.openCircuitTime) {
            setHalfOpen()
        }
    }

    private fun setHalfOpen() {
        XMediatorLogger.debug(Category.CircuitBreaker) { "Circuit Breaker state: HalfOpen" }
        circuitState.set(CircuitState.HalfOpen)
    }

    private fun resetCircuit() {
        XMediatorLogger.debug(Category.CircuitBreaker) { "Circuit Breaker state: Closed" }
        synchronized(this) { errorCount = 0 }
        circuitState.set(CircuitState.Closed)
    }

    /**
     * Ignores placementId and adtype and goes through the same circuit-breaker path as find.
     */
    override suspend fun findX3m(
        waterfallRequestDTO: WaterfallRequestDTO,
        placementId: String,
        adtype: String,
    ): Response<WaterfallResponseDTO> = find(waterfallRequestDTO)

}
