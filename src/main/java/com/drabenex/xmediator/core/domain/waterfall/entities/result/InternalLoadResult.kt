/*
 * Holds the outcome of one waterfall and converts it into the public LoadResult. Only the primary
 * instance list, the ids and the non-null params reach the app. Secondary instances, stats, custom
 * properties, notify params and configurations stay internal. The primary list alone decides
 * success.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.entities.InstanceInformation
import com.drabenex.xmediator.core.api.entities.InstanceResult
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration

/**
 * The full outcome of one waterfall: the instances of the winning pass (internalInstancesResult),
 * those of the other pass, and the params reported with it.
 */
internal data class InternalLoadResult(
    val waterfallId: String,
    val internalInstancesResult: List<InternalInstanceResult>,
    val secondaryInstances: List<InternalInstanceResult>,
    val lifecycleId: String,
    val params: Map<String, Any?>,
    val stats: Map<String, Any>,
    val customProperties: CustomProperties,
    val notifyParams: Map<String, Any>?,
    val adConfiguration: AdConfiguration,
    val viewabilityConfiguration: ViewabilityConfiguration?,
    val type: WaterfallType,
    val secondaryType: WaterfallType,
) {
    /**
     * Only the primary list; secondaryInstances are not included.
     */
    val instances: List<InternalInstanceResult>
        get() = internalInstancesResult

    /**
     * The first Success in waterfall order; if the list holds several, the later ones are ignored.
     */
    fun successResultOrNull(): InternalInstanceResult.Success? =
        internalInstancesResult.filterIsInstance<InternalInstanceResult.Success>().firstOrNull()

    fun isSuccessful(): Boolean = successResultOrNull() != null
}

/**
 * notifyParams are left out of the public instance information.
 */
private fun InternalInstanceInformation.toPublic() = InstanceInformation(id, name, classname, ecpm)

/**
 * Successes keep their latency and creative id, and failures their latency and error; Unused
 * results carry only the instance information.
 */
private fun InternalInstanceResult.toPublic(): InstanceResult = when (this) {
    is InternalInstanceResult.Success -> InstanceResult.Success(information.toPublic(), latency, creativeId)
    is InternalInstanceResult.Failure -> InstanceResult.Failure(information.toPublic(), latency, error)
    is InternalInstanceResult.Unused -> InstanceResult.Unused(information.toPublic())
}

/**
 * The result the app sees; null params are left out of extras.
 */
internal fun InternalLoadResult.toPublic(): LoadResult = LoadResult(
    waterfallId = waterfallId,
    instances = internalInstancesResult.map { it.toPublic() },
    lifecycleId = lifecycleId,
    extras = params.filterValues { it != null }.mapValues { it.value!! },
)
