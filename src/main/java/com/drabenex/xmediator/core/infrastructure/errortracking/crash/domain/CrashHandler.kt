package com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorAttributionService
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action.SaveCrash

/**
 * Saves a report of an uncaught exception that the attribution rules tie to the SDK or a network,
 * then hands the exception to the handler that was installed before.
 */
internal class CrashHandler(
    private val saveCrash: SaveCrash,
    private val errorAttributionService: ErrorAttributionService,
) {
    private var enabled = false

    fun enable() {
        if (enabled) return
        enabled = true
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                errorAttributionService.findRelatedError(throwable)?.let { rule -> saveCrash.execute(throwable, rule) }
            } catch (ignored: Throwable) {
                // The app's own handler must still run.
            }
            previous?.uncaughtException(thread, throwable)
        }
    }
}
