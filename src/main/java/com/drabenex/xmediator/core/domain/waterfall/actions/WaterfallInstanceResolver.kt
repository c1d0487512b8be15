/*
 * Walks a waterfall's instances in order, loading each through the adapter loader until one
 * succeeds, and records one result per instance. While a pass runs, partial points at the list
 * being filled so stop can return what has been gathered so far.
 */
package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceResult
import com.drabenex.xmediator.core.domain.waterfall.entities.result.Waterfall
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

/**
 * Tries the instances one after another until one loads; the instances after the winner are
 * reported as unused. An instance that the previous pass already loaded is not loaded again: its
 * adapter is reused.
 */
internal class WaterfallInstanceResolver(
    private val timeProvider: TimeProvider,
    private val adapterLoader: AdapterLoader,
    private val uuid: String,
) {
    /**
     * Volatile so a stop on another thread sees the list of the pass now running.
     */
    @Volatile
    private var partial: List<InternalInstanceResult> = emptyList()

    /**
     * Returns a result for every instance in order, plus the winning adapter and its config, both
     * null when nothing filled.
     */
    suspend fun resolve(
        waterfall: Waterfall,
        instances: List<WaterfallAdapterConfiguration>,
        previousResults: WaterfallInstancesResult? = null,
    ): WaterfallInstancesResult {
        val results = mutableListOf<InternalInstanceResult>()
        // The same list, not a copy, so stop sees each result as soon as it is added.
        partial = results
        var winner: Loadable? = null
        var winnerConfiguration: WaterfallAdapterConfiguration? = null
        for (configuration in instances) {
            // Instances after the winner are never loaded and are reported as Unused.
            if (winner != null) {
                results += InternalInstanceResult.Unused(configuration.toInstanceInformation())
                continue
            }
            // Reuse applies only to the instance whose id matches the previous winner. For
            // example, if it won with id b and the instances are a, b and c, a is loaded again, b
            // takes the old adapter, and c is Unused.
            val reused = previousResults?.takeIf { it.instanceSuccessConfiguration?.id == configuration.id }
            if (reused?.loadable != null) {
                // When the previous pass holds no success report, the reused instance is reported
                // as Unused even though it wins.
                results += reused.getInstanceSuccess() ?: InternalInstanceResult.Unused(configuration.toInstanceInformation())
                winner = reused.loadable
                winnerConfiguration = configuration
                continue
            }
            // A failed load is recorded and the walk goes on to the next instance.
            when (val load = adapterLoader.load(configuration)) {
                is Either.Success -> {
                    results += load.value.toSuccessReport(configuration)
                    winner = load.value.adapter
                    winnerConfiguration = configuration
                }
                is Either.Error -> results += load.error.toFailureReport(configuration)
            }
        }
        XMediatorLogger.debug(Category.Waterfall) {
            "(lid:${waterfall.lifecycleId}) ($uuid) Waterfall ${waterfall.id} resolved, fill: ${winner != null}"
        }
        // Cleared at the end so a stop after the pass returns no results.
        partial = emptyList()
        // A copy is returned, so the list no longer changes after this pass.
        return WaterfallInstancesResult(results.toList(), winner, winnerConfiguration)
    }

    /**
     * The results gathered so far by a pass still running, for a pass that is abandoned.
     */
    fun stop(): WaterfallInstancesResult = WaterfallInstancesResult(partial.toList(), null, null)
}
