/*
 * Keeps a pacing window per placement ID in a concurrent map, storing its end time from the
 * injected clock, and asks the stored Pacing whether it is active at the current time.
 */
package com.drabenex.xmediator.core.infrastructure.api.networking

import java.util.concurrent.ConcurrentHashMap

class PacingTimeTrackerDefault(
    private val placementIds: ConcurrentHashMap<String, Pacing> = ConcurrentHashMap(),
    private val currentTime: () -> Long = { System.currentTimeMillis() },
) : PacingTimeTracker {
    override fun activatePacing(placementId: String, pacingTimeout: Long) {
        // Skipping while active keeps a running window from being extended: timeout 5000 at time
        // 1000 stores 6000, and a repeat call while active leaves it.
        if (!isPacingActive(placementId)) {
            placementIds[placementId] = Pacing(currentTime() + pacingTimeout)
        }
    }

    // A placement that was never paced returns false.
    override fun isPacingActive(placementId: String) = placementIds[placementId]?.isActive(currentTime()) ?: false
}
