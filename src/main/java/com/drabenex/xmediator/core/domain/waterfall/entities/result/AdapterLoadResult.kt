/*
 * Records the outcome of one adapter load, either success with the loaded adapter and creative id
 * or failure with its load error, and turns it into an instance result by adding the adapter's
 * waterfall configuration.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.domain.core.Duration
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.toInstanceError
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration

internal sealed class AdapterLoadResult {
    data class Success(
        val latency: Duration,
        val adapter: Loadable,
        val creativeId: String?
    ) : AdapterLoadResult() {
        /**
         * Instance details come from the passed configuration, not from this result, so callers
         * must pass the configuration of the adapter that produced it; latency becomes a Kotlin
         * duration.
         */
        internal fun toSuccessReport(
            config: WaterfallAdapterConfiguration
        ): InternalInstanceResult.Success = InternalInstanceResult.Success(
            information = config.toInstanceInformation(),
            latency = latency.toKotlinDuration(),
            creativeId = creativeId
        )
    }

    data class Failure(
        val latency: Duration,
        val adapterLoadError: AdapterLoadError
    ) : AdapterLoadResult() {
        /**
         * The adapter load error is mapped to the instance error used in reports.
         */
        internal fun toFailureReport(
            config: WaterfallAdapterConfiguration
        ): InternalInstanceResult.Failure = InternalInstanceResult.Failure(
            information = config.toInstanceInformation(),
            latency = latency.toKotlinDuration(),
            error = adapterLoadError.toInstanceError()
        )
    }
}
