/*
 * Counts readiness checks and failed shows for one ad opportunity. It times the first and last
 * readiness check relative to the tracker's construction and exposes them as a report snapshot.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.core.TimeProvider
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AdOpportunityTracker(
    private val timeProvider: TimeProvider = DIComponent.timeMeasurementTimeProvider
) {

    private var readyCount = 0
    private var notReadyCount = 0
    private var failToShowCount = 0
    private var timeUntilFirstCheck: Duration? = null
    private var timeUntilLastCheck: Duration? = null
    private val startTime: Duration

    /**
     * Every check time is measured from this construction instant.
     */
    init {
        startTime = now()
    }

    private fun now() = timeProvider.nowInMilliseconds().toDuration(DurationUnit.MILLISECONDS)
    private fun elapsedSinceStart() = now() - startTime

    /**
     * Example: built at 10000 ms, a check at 12000 sets first and last to 2s, and a later one at
     * 15000 moves only last, to 5s.
     */
    private fun recordCheckTime() {
        if (timeUntilFirstCheck == null) {
            timeUntilFirstCheck = elapsedSinceStart()
        }
        timeUntilLastCheck = elapsedSinceStart()
    }

    fun generateReport(): AdOpportunityReport {
        return AdOpportunityReport(
            readyChecks = readyCount,
            notReadyChecks = notReadyCount,
            failToShows = failToShowCount,
            timeUntilFirstCheck = timeUntilFirstCheck,
            timeUntilLastCheck = timeUntilLastCheck,
        )
    }

    fun trackNotReady() {
        notReadyCount++
        recordCheckTime()
    }

    fun trackReady() {
        readyCount++
        recordCheckTime()
    }

    /**
     * A failed show is counted but not timed.
     */
    fun trackFailToShow() {
        failToShowCount++
    }
}
