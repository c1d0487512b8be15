/*
 * Schedules retries on the visibility-aware timer with a growing delay. Each call lengthens the
 * delay before scheduling, and reset cancels the timer and restarts from the initial delay.
 */
package com.drabenex.xmediator.core.domain.core

import kotlin.math.min

class RetryLoad(
    private val configuration: RetryLoadConfiguration.Enabled,
    private val timer: AppVisibilityAwareTimer
) {

    private var delay = 0L

    operator fun invoke(callback: () -> Unit) {
        advanceDelay()
        timer.schedule(delay, callback)
    }

    fun reset() {
        timer.cancel()
        delay = 0L
    }

    // Grows the delay by the multiplier, capped at maxDelay
    private fun advanceDelay() {
        // With initialDelay 1000, multiplier 2 and maxDelay 5000, calls give 1000, 2000, 4000,
        // 5000, 5000.
        delay = if (delay == 0L) {
            configuration.initialDelay.toLong()
        } else {
            (delay * configuration.multiplier).toLong()
        }
        delay = min(delay, configuration.maxDelay.toLong())
    }
}
