/*
 * Collects init and request latencies, initialized networks, request counts and waterfall results
 * for stats reports.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * Request and result statistics, per session and (through the local store) across sessions.
 */
interface StatsRepository {
    val requestNetworkLatency: Long
    val initNetworkLatency: Long
    val networks: List<String>
    val networksDetailed: Map<String, Long>

    fun initLocalStore()

    fun addRequestRoundTripLatency(latency: Long)

    fun incrementRequestCount(placementId: String)

    suspend fun getAdStats(placementId: String, adType: AdType): Map<String, Any>

    /**
     * MediationNetworkWrapper calls this after each successful network init with its measured
     * milliseconds.
     */
    fun addInitializedNetwork(name: String, rtt: Long)

    fun addWaterfallResult(statsWaterfallResult: StatsWaterfallResult)
}
