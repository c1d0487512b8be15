package com.drabenex.xmediator.core.domain.core

import android.os.SystemClock

/**
 * Monotonic time since boot, unaffected by changes of the wall clock.
 */
class UptimeClockTimeProvider : TimeProvider {
    override fun nowInMilliseconds(): Long = SystemClock.elapsedRealtime()
}
