/*
 * Reports adapters, or any object, that stay reachable some time after being handed to watch. Each
 * call schedules one check 30 seconds later on a single daemon thread, and the check only logs;
 * nothing is cleared or retried.
 */
package com.drabenex.xmediator.core.domain.mediation.adapters

import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Watches adapters after destroy(): one still reachable a while later is reported as a possible
 * leak.
 */
interface LeakDetector {
    fun watch(watched: Any, description: String)
}

object LeakDetectorDefault : LeakDetector {
    private const val CHECK_DELAY_SECONDS = 30L

    /**
     * A daemon thread does not keep the process alive just because checks are pending.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "xmediator-leak-detector").apply { isDaemon = true }
    }

    override fun watch(watched: Any, description: String) {
        // Only a weak reference and the class name are captured by the task, so the check itself
        // does not keep the object reachable.
        val reference = WeakReference(watched)
        val name = watched.javaClass.simpleName
        // Each watch schedules its own one-time task; watching the same object twice logs twice.
        scheduler.schedule({
            if (reference.get() != null) {
                XMediatorLogger.debug { "(LeakDetector) $name still reachable ${CHECK_DELAY_SECONDS}s after: $description" }
            }
        }, CHECK_DELAY_SECONDS, TimeUnit.SECONDS)
    }
}
