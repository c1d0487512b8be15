/*
 * Counts a time down in fixed steps on a coroutine and then runs a stored callback once. schedule
 * replaces any earlier countdown, and pause stops the job while keeping the callback and the time
 * left. resume then starts a fresh countdown from that time.
 */
package com.drabenex.xmediator.core.domain.buffer.utils

import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class Timer(
    private val coroutineContext: CoroutineContext,
    private val interval: Long = 200,
) {
    val remainingTime: AtomicLong = AtomicLong(0)
    private var job: Job? = null
    private var running = true
    private var callback: (suspend () -> Unit)? = null

    fun schedule(
        time: Long,
        callback: suspend () -> Unit,
    ) {
        job?.cancel()
        remainingTime.set(time)
        this.callback = callback
        // While paused, schedule only stores the time and callback, and the next resume launches
        // them.
        if (running) {
            job =
                CoroutineScope(coroutineContext).launch {
                    // The step is subtracted after each delay, so the wait rounds up to whole
                    // steps: time 500 with interval 200 goes 300, 100, -100 and fires after 600
                    // ms. A time of 0 or less fires at once.
                    while (remainingTime.get() > 0) {
                        delay(interval)
                        remainingTime.addAndGet(-interval)
                    }
                    callback()
                    // Clears the stored callback so a later resume cannot run it a second time.
                    cancel()
                }
        }
    }

    fun cancel() {
        callback = null
        remainingTime.set(0)
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
    }

    fun pause() {
        running = false
        job?.cancel()
    }

    fun resume() {
        running = true
        // A countdown that is still running is left alone, so it does not restart.
        if (job?.isActive == true) {
            return
        }
        callback?.let { schedule(remainingTime.get(), it) }
    }
}
