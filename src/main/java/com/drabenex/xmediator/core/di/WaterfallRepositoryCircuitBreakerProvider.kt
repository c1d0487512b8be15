/*
 * Builds a waterfall repository that reaches the API through a circuit-breaker wrapper, which also
 * holds the waterfall cache and the dispatchers. Unlike WaterfallRepositoryDefaultProvider, it
 * returns a nullable value, so callers must handle the case where no breaker is configured.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.api.WaterfallApiCircuitBreaker
import com.drabenex.xmediator.core.infrastructure.repositories.WaterfallRepositoryDefault

internal class WaterfallRepositoryCircuitBreakerProvider : () -> WaterfallRepositoryDefault? {
    // Null when no circuit breaker configuration is available
    override fun invoke(): WaterfallRepositoryDefault? {
        return with(DIComponent) {
            // The safe call reads the configuration once, so the captured non-null value is the
            // one used even if the property later changes.
            circuitBreakerConfiguration?.let { circuitBreakerConfig ->
                WaterfallRepositoryDefault(
                    WaterfallApiCircuitBreaker(
                        api = waterfallApi,
                        cache = waterfallCache,
                        coroutineDispatchers = coroutineDispatchers,
                        circuitBreakerConfig = circuitBreakerConfig
                    )
                )
            }
        }
    }

    companion object {
        val instance = WaterfallRepositoryCircuitBreakerProvider()
    }
}
