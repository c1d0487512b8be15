package com.drabenex.xmediator.core.infrastructure.api.networking

/**
 * Remembers until when the server asked a placement's waterfall requests to pause.
 */
interface PacingTimeTracker {
    fun activatePacing(placementId: String, pacingTimeout: Long)

    fun isPacingActive(placementId: String): Boolean
}

/**
 * Pacing of one placement, active until the given time in milliseconds.
 */
class Pacing(private val until: Long) {
    fun isActive(now: Long): Boolean = now < until
}

interface SleepMillis {
    operator fun invoke(millis: Long)
}
