package com.drabenex.xmediator.core.domain.waterfall.entities.request

import com.drabenex.xmediator.core.domain.banner.ViewabilityConfiguration
import com.drabenex.xmediator.core.domain.core.Duration
import com.drabenex.xmediator.core.domain.waterfall.entities.result.InternalInstanceInformation

/**
 * One instance of a waterfall: the network class to load, its params and its load timeout.
 */
internal data class WaterfallAdapterConfiguration(
    val id: String,
    val name: String,
    val classname: String,
    val ecpm: Float,
    val params: Map<String, Any>,
    val timeout: Duration,
    val notifyParams: Map<String, Any>? = null,
    val impressionTimeout: Long? = null,
    val viewabilityConfiguration: ViewabilityConfiguration? = null,
) {
    internal fun toInstanceInformation() = InternalInstanceInformation(id, name, classname, ecpm, notifyParams)
}

/**
 * The impression timeout of the winning instance, or null when there is no winner or it sets
 * none.
 */
internal fun WaterfallAdapterConfiguration?.getImpressionTimeout(): Long? = this?.impressionTimeout
