/*
 * Counts down a delay in fixed ticks on its own coroutine scope, then invokes the subscribed
 * callback, pausing and resuming as the visibility flow turns false and true. schedule sets the
 * remaining time and launches the countdown. pause cancels that job but keeps the remaining time,
 * so resume restarts from the leftover time when a callback exists. Subscribing after completion
 * fires the callback at once. Both firing and cancel() cancel the whole coroutine context, so the
 * visibility collection stops as well.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext

internal class RefreshTimer(
    private val coroutineContext: CoroutineContext,
    private val taskName: String,
    private val uuid: String,
    private val interval: Long = 200L,
    visibilityFlow: Flow<Boolean>
) {
    private val scope = CoroutineScope(coroutineContext)
    private var job: Job? = null
    private var callback: (() -> Unit)? = null

    /**
     * Each tick lowers this by interval. For example, 250 with interval 200 goes 250, 50, -150, so
     * the timer fires after two ticks, or 400 ms.
     */
    val remainingTime = AtomicLong(0L)
    var completed = false
        private set

    private var running = true

    init {
        visibilityFlow
            .distinctUntilChanged()
            .onEach { flag ->
                if (flag) {
                    resume()
                } else {
                    pause()
                }
            }
            .launchIn(scope)
    }

    fun cancel() {
        callback = null
        remainingTime.set(0L)
        job?.apply {
            if (isActive) {
                log { "$taskName has been stopped" }
                cancel()
            }
        }

        coroutineContext.cancel()
    }

    fun forceCompletion() {
        completed = true
        callback?.invoke()
        cancel()
    }

    fun pause() {
        log { "$taskName is now paused" }
        running = false
        job?.cancel()
    }

    fun resume() {
        log { "$taskName is now resumed" }
        running = true

        // An active job means the countdown is already running, so it is not restarted or reset.
        if (job?.isActive == true) {
            return
        }

        callback?.run {
            schedule(remainingTime.get())
        }
    }

    fun schedule(remainingTime: Long) {
        job?.cancel()

        this.remainingTime.set(remainingTime)
        this.completed = false

        // While paused, only the time is recorded; a later resume launches the countdown with it
        // if a callback is set.
        if (running) {
            log { "Scheduling $taskName in $remainingTime ms" }
            job = scope.launch {
                while (this@RefreshTimer.remainingTime.get() > 0) {
                    delay(interval)
                    this@RefreshTimer.remainingTime.addAndGet(-interval)
                }
                log { "Triggering $taskName..." }
                callback?.invoke()
                completed = true
                this@RefreshTimer.cancel()
            }
        }
    }

    fun subscribe(callback: () -> Unit) {
        // A subscriber arriving after the timer fired is called immediately, then kept for any
        // later schedule.
        if (completed) {
            callback.invoke()
        }
        this.callback = callback
    }

    private fun log(message: () -> String) {
        XMediatorLogger.debug(Category.Banner) {
            "($uuid) ${message.invoke()}"
        }
    }
}
