/*
 * Computes past epoch-millisecond timestamps, either by rolling a Calendar back some days or by
 * subtracting hours from one lazily created clock provider's current time.
 */
package com.drabenex.xmediator.core.utils

import com.drabenex.xmediator.core.domain.core.StandardClockTimeProvider
import java.util.Calendar

private val clockProviderLazy = lazy { StandardClockTimeProvider() }
private val epochHoursToMillisFunction: (Int) -> Long = {
    getClockProvider().nowInMilliseconds() - (it * 3_600_000L)
}

/**
 * Moves the receiver itself back, so later reads of this Calendar see the shifted date.
 */
internal fun Calendar.getEpochDaysFromNow(days: Int): Long {
    this.add(Calendar.DAY_OF_YEAR, -days)
    return this.timeInMillis
}

internal fun getClockProvider(): StandardClockTimeProvider = clockProviderLazy.value

internal fun getEpochHoursFromNow(): (Int) -> Long = epochHoursToMillisFunction
