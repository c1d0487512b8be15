package com.drabenex.xmediator.core.infrastructure.api.networking

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * Pauses execution for [millis] milliseconds.
 */
class SleepMillisDefault : SleepMillis {
    override fun invoke(millis: Long) {
        // Blocks the calling thread until the delay has elapsed.
        runBlocking {
            // Zero or negative millis returns at once.
            delay(millis)
        }
    }
}
