/*
 * Counts down a delay in fixed ticks and then runs a callback, driven only by explicit calls.
 * schedule stores the time and callback and, unless paused, launches a loop that subtracts
 * interval after each delay until the time is zero or below. pause cancels the job but keeps
 * remainingTime, so resume continues from the leftover time. Each launch builds a fresh scope on
 * the given context. cancel() clears the callback and time without cancelling that context.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext

internal class Timer(
    private val coroutineContext: CoroutineContext,
    private val interval: Long = 200L,
    private val taskName: String,
    private val uuid: String
) {

    private var job: Job? = null
    private var callback: (() -> Unit)? = null

    val remainingTime = AtomicLong(0L)

    private var running = true

    fun cancel() {
        callback = null
        remainingTime.set(0L)
        job?.apply {
            if (isActive) {
                log { "$taskName has been stopped" }
                cancel()
            }
        }
    }

    fun pause() {
        log { "$taskName is now paused" }
        running = false
        job?.cancel()
    }

    fun resume() {
        log { "$taskName is now resumed" }
        running = true

        if (job?.isActive == true) {
            return
        }

        // Without a stored callback, which cancel() clears, resume does nothing.
        callback?.run {
            schedule(remainingTime.get(), this)
        }
    }

    fun schedule(remainingTime: Long, callback: () -> Unit) {
        job?.cancel()

        this.remainingTime.set(remainingTime)
        this.callback = callback

        // When paused, only the time and callback are recorded; resume later launches the
        // countdown with them.
        if (running) {
            log { "Scheduling $taskName in $remainingTime ms" }
            job = CoroutineScope(coroutineContext).launch {
                while (this@Timer.remainingTime.get() > 0) {
                    delay(interval)
                    this@Timer.remainingTime.addAndGet(-interval)
                }
                log { "Triggering $taskName..." }
                callback.invoke()
                cancel()
            }
        }
    }

    private fun log(message: () -> String) {
        XMediatorLogger.debug(Category.Banner) {
            "($uuid) ${message.invoke()}"
        }
    }
}
