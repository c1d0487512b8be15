/*
 * Describes one mediation instance: id, name, class name, eCPM and an optional notifyParams map.
 */
package com.drabenex.xmediator.core.domain.waterfall.entities.result

internal data class InternalInstanceInformation(
    val id: String,
    val name: String,
    val classname: String,
    val ecpm: Float,
    val notifyParams: Map<String, Any>?,
)
