/*
 * Turns stored waterfall rows into plain maps for reporting, builds entities for storage, and
 * summarizes eCPM lists.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.infrastructure.room.WaterfallNetwork
import com.drabenex.xmediator.core.infrastructure.room.WaterfallResultEntity

private fun WaterfallNetwork.toNetworkMap(): Map<String, Any> = mapOf("network" to this.network, "cpm" to this.ecpm)

internal fun List<WaterfallNetwork>.toMapList(): List<Map<String, Any>> = this.map { it.toNetworkMap() }

/**
 * Groups rows by session counter in order of first appearance; a group of two or more rows gives
 * its first and last network, and a single row gives only "first".
 */
internal fun List<WaterfallNetwork>.summarizeSessions(): List<Map<String, Any>> = this.groupBy { it.sessionCounter }.map { entry ->
    if (entry.value.size > 1) {
        mapOf("first" to entry.value.first().toNetworkMap(), "last" to entry.value.last().toNetworkMap())
    } else {
        mapOf("first" to entry.value.first().toNetworkMap())
    }
}

/**
 * The timestamp and session counter come from the caller; every other field is copied from the
 * result.
 */
internal fun StatsWaterfallResult.toWaterfallResultEntity(timestamp: Long, sessionCounter: Long) =
    WaterfallResultEntity(
        placementId = placementId,
        adType = adType,
        network = network,
        sessionCounter = sessionCounter,
        ecpm = ecpm,
        latency = latency,
        timestamp = timestamp,
    )

/**
 * The last eCPM and the number of impressions, under keys AdStatsKeys knows; prefix "hist_" marks
 * the ones taken from the stored history. Empty for an empty list.
 */
internal fun List<Float>.toEcpmStatsMap(prefix: String = ""): Map<String, Any> =
    if (isEmpty()) {
        emptyMap()
    } else {
        mapOf(
            "$prefix${AdStatsKeys.CPM_LAST}" to last(),
            "$prefix${AdStatsKeys.IMPRESSION_COUNT}" to size,
        )
    }
