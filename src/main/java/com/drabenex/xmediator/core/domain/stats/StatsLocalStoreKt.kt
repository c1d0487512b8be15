package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.infrastructure.room.WaterfallNetwork

private fun WaterfallNetwork.toNetworkMap(): Map<String, Any> = mapOf("network" to this.network, "cpm" to this.ecpm)

internal fun List<WaterfallNetwork>.toMapList(): List<Map<String, Any>> = this.map { it.toNetworkMap() }

/**
 * Returns one map per sessionCounter, in first-seen order. It holds first and last, or only first
 * for a single entry; three entries give first and third.
 */
internal fun List<WaterfallNetwork>.summarizeSessions(): List<Map<String, Any>> = this.groupBy { it.sessionCounter }.map { entry ->
    if (entry.value.size > 1) {
        mapOf("first" to entry.value.first().toNetworkMap(), "last" to entry.value.last().toNetworkMap())
    } else {
        mapOf("first" to entry.value.first().toNetworkMap())
    }
}
