package com.drabenex.xmediator.core.domain.core

/**
 * Wall-clock time: milliseconds since the epoch.
 */
class StandardClockTimeProvider : TimeProvider {
    override fun nowInMilliseconds(): Long = System.currentTimeMillis()
}
