/*
 * Runs one pending callback after a countdown that stops while the app is in the background and
 * picks up from the time left when it returns to the foreground. The constructor subscribes to the
 * visibility flow in the given scope, so Foreground calls resume and Background calls pause.
 * schedule replaces any running countdown, stores the time and callback, and only starts counting
 * while active. pause cancels the job but keeps remainingTime and pendingCallback, so resume can
 * reschedule from what is left, while cancel clears both.
 */
package com.drabenex.xmediator.core.domain.core

import com.drabenex.xmediator.core.domain.banner.AppVisibility
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AppVisibilityAwareTimer(
    private val coroutineScope: CoroutineScope,
    private val interval: Long = 200L,
    private val taskName: String,
    private val uuid: String,
    appVisibilityState: AppVisibilityState = AppVisibilityState()
) {

    /**
     * Drops by a whole interval each tick, so with an interval of 200, a time of 450 fires after
     * three ticks (600 ms), reaching -150 before being reset to 0.
     */
    val remainingTime = AtomicLong(0)
    private var pendingCallback: (() -> Unit)? = null
    private var job: Job? = null
    /**
     * Starts true, so a schedule made before any visibility event begins counting at once.
     */
    private var active = true

    init {
        appVisibilityState.appVisibilityFlow.onEach { appVisibility ->
            when (appVisibility) {
                AppVisibility.Foreground -> resume()
                AppVisibility.Background -> pause()
                else -> Unit
            }
        }.launchIn(coroutineScope)
    }

    fun cancel() {
        pendingCallback = null
        remainingTime.set(0L)
        if (job?.isActive == true) {
            logMessage { "$taskName has been stopped" }
            job?.cancel()
        }
    }

    fun pause() {
        logMessage { "$taskName is now paused" }
        active = false
        job?.cancel()
    }

    fun resume() {
        logMessage { "$taskName is now resumed" }
        active = true
        // A running job means no pause happened since the last schedule, and rescheduling would
        // restart the countdown from the time left.
        if (job?.isActive == true) {
            return
        }
        pendingCallback?.let { scheduledCallback ->
            schedule(remainingTime.get(), scheduledCallback)
        }
    }

    fun schedule(time: Long, callback: () -> Unit) {
        job?.cancel()
        remainingTime.set(time)
        pendingCallback = callback
        // While paused, the time and callback are only stored, and resume starts them later.
        if (active) {
            logMessage { "Scheduling $taskName in $time ms" }
            job = coroutineScope.launch {
                // Counts down in interval steps so a pause keeps the remaining time
                while (remainingTime.get() > 0L) {
                    delay(interval)
                    remainingTime.addAndGet(-interval)
                }
                logMessage { "Triggering $taskName..." }
                // Cleared before the callback runs, so a callback that schedules again keeps its
                // new pending callback.
                pendingCallback = null
                remainingTime.set(0L)
                callback()
            }
        }
    }

    private fun logMessage(message: () -> String) {
        XMediatorLogger.debug(Category.Banner) {
            "($uuid) ${message()}"
        }
    }
}
