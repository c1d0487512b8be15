package com.drabenex.xmediator.core.domain.waterfall.actions

import com.drabenex.xmediator.core.domain.mediation.adapters.Loadable
import com.drabenex.xmediator.core.domain.waterfall.entities.request.WaterfallAdapterConfiguration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceResult

/**
 * What one pass over waterfall instances gave: one result per instance, in waterfall order, and
 * the loaded adapter of the winner, if any.
 */
internal data class WaterfallInstancesResult(
    val internalInstancesResult: List<InternalInstanceResult>,
    val loadable: Loadable?,
    val instanceSuccessConfiguration: WaterfallAdapterConfiguration?,
) {
    val isSuccess: Boolean
        get() = loadable != null

    fun getInstanceSuccess(): InternalInstanceResult.Success? =
        internalInstancesResult.filterIsInstance<InternalInstanceResult.Success>().firstOrNull()

    /**
     * 1-based position of the winner among the instances.
     */
    fun getAttemptPosition(): Int =
        internalInstancesResult.indexOfFirst { it is InternalInstanceResult.Success } + 1
}
