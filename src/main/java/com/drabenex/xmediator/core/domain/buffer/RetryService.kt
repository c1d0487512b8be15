/*
 * Schedules retry callbacks on Timers that run in a main-dispatcher scope. It follows app
 * visibility, pausing every pending timer on Background and resuming them on any other value. The
 * timer list is shared between the visibility collector and doOnRetry, and each access takes its
 * lock. A timer leaves the list just before its callback runs, so only pending timers are paused
 * or resumed.
 */
package com.drabenex.xmediator.core.domain.buffer

import com.drabenex.xmediator.core.domain.banner.AppVisibility
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.buffer.utils.Timer
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RetryService(
    appVisibility: AppVisibilityState,
    dispatchers: CoroutineDispatchers,
    private val timers: MutableList<Timer> = mutableListOf(),
) {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope along with the
     * other timers and the visibility collector.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)

    init {
        // Pending retries are paused while the app is in background
        appVisibility.appVisibilityFlow.onEach { visibility ->
            when (visibility) {
                // Every other visibility value, including the first one collected, resumes the
                // timers.
                AppVisibility.Background -> pauseTimers()
                else -> resumeTimers()
            }
        }.launchIn(scope)
    }

    private fun pauseTimers() {
        // A copy is taken under the lock, so pause runs outside the lock and changes to the list
        // meanwhile do not affect the iteration.
        for (timer in synchronized(timers) { timers.toList() }) {
            timer.pause()
        }
    }

    private fun resumeTimers() {
        for (timer in synchronized(timers) { timers.toList() }) {
            timer.resume()
        }
    }

    suspend fun doOnRetry(timeout: Long, onRetry: suspend () -> Unit) {
        val timer = Timer(scope.coroutineContext)
        timer.schedule(timeout) {
            // Removed before onRetry runs, so a later pause or resume skips a timer that has
            // already fired.
            synchronized(timers) { timers.remove(timer) }
            onRetry()
        }
        synchronized(timers) { timers.add(timer) }
    }
}
