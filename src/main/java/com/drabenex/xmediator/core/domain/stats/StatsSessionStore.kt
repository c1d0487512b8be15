/*
 * Keeps in-memory stats for one session: recent eCPMs per placement, recent request latencies,
 * request counts, and initialized networks with their round trip times. It registers itself with
 * the session manager at construction. When the client-session toggle is on, each session change
 * wipes the per-session data, but the initialized networks are kept. getSessionId follows the same
 * toggle.
 */
package com.drabenex.xmediator.core.domain.stats

import com.drabenex.xmediator.core.domain.initialization.SessionChangeObserver
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.utils.XMediatorToggles
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * Stores the stats for one client session
 */
internal class StatsSessionStore(private val sessionManager: SessionManager) : SessionChangeObserver {
    // placementId -> Queue<ecpm>
    private val placementIdEcpmsMap = ConcurrentHashMap<String, ConcurrentLinkedQueue<Float>>()

    // networkName -> round trip time
    private val initializedNetworks = ConcurrentHashMap<String, Long>()
    private val requestRoundTripLatencies = ConcurrentLinkedQueue<Long>()
    private val requestCounts = ConcurrentHashMap<String, AtomicInteger>()

    /**
     * Used when XMediatorToggles.isClientSessionIdForStatsEnabled is disabled
     */
    private val fallbackSessionId = UUID.randomUUID().toString()

    init {
        sessionManager.addSessionChangeObserver(this)
    }

    /**
     * With the toggle off, the stats accumulate across session changes, matching the fixed
     * fallback id.
     */
    override fun sessionChanged() {
        if (XMediatorToggles.isClientSessionIdForStatsEnabled) {
            clearSessionData()
        }
    }

    private fun clearSessionData() {
        placementIdEcpmsMap.clear()
        requestRoundTripLatencies.clear()
        requestCounts.clear()
    }

    fun addInitializedNetwork(
        network: String,
        rtt: Long = 0
    ) {
        // Initializing the same network again replaces its earlier round trip time.
        initializedNetworks[network] = rtt
    }

    fun getInitializedNetworks() = initializedNetworks.keys.toList()

    /**
     * Returns the live map itself, so later additions show through it.
     */
    fun getInitializedNetworksDetailed(): Map<String, Long> = initializedNetworks

    fun addRequestRoundTripLatency(latency: Long) {
        requestRoundTripLatencies.offer(latency)
        // Each call adds one entry and removes at most one, so the queue holds the ten most recent
        // latencies.
        requestRoundTripLatencies.trimLatencyQueue(10)
    }

    fun addSuccessEcpm(
        placementId: String,
        ecpm: Float
    ) {
        placementIdEcpmsMap.getOrPut(placementId) { ConcurrentLinkedQueue() }.apply {
            add(ecpm)
            // The queue keeps the latest 100 eCPMs for each placement.
            trimEcpmQueue(100)
        }
    }

    fun getSuccessEcpms(placementId: String): List<Float> = placementIdEcpmsMap[placementId]?.toList() ?: emptyList()

    fun incrementRequestCount(placementId: String) {
        // putIfAbsent keeps an existing counter, so the first call yields 1 and later calls keep
        // counting up.
        requestCounts.putIfAbsent(placementId, AtomicInteger(0))
        requestCounts[placementId]?.incrementAndGet()
    }

    fun getRequestCount(placementId: String): Int? = requestCounts[placementId]?.get()

    /**
     * Null when no network is initialized; otherwise the truncated mean, e.g. 100 and 151 give
     * 125.
     */
    fun getAverageInitRoundTripLatency() = if (initializedNetworks.isEmpty()) {
        null
    } else {
        initializedNetworks.values.average().toLong()
    }

    fun getAverageRequestRoundTripLatency() = if (requestRoundTripLatencies.isEmpty()) {
        null
    } else {
        requestRoundTripLatencies.average().toLong()
    }

    /**
     * Returns the session ID for stats purposes.
     *
     * Uses the client session ID if the toggle is enabled,
     * otherwise uses a randomly generated UUID.
     */
    fun getSessionId(): String = if (XMediatorToggles.isClientSessionIdForStatsEnabled) {
        sessionManager.sessionId
    } else {
        fallbackSessionId
    }
}
