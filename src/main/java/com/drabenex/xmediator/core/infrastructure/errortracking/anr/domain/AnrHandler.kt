/*
 * Polls every 500 ms on its own single thread, once enable() is called, to see whether the system
 * lists this app's uid as not responding. When it does, the main thread's stack is captured,
 * attributed to a component by ErrorAttributionService and passed to SaveAnr. The lastStackTrace
 * and anrReported fields are read and written only by that polling thread. Together they keep each
 * not-responding episode to one saved report, and they are reset once the process leaves that
 * state.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.action.SaveAnr
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorAttributionService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

internal class AnrHandler(
    context: Context,
    private val errorAttributionService: ErrorAttributionService,
    private val saveAnr: SaveAnr,
) {
    private val context = context.applicationContext
    private val uid = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val checkTask = Runnable { checkForAnr(this) }
    private var lastStackTrace: Array<StackTraceElement>? = null
    private var anrReported = false

    fun enable() {
        scheduler.scheduleAtFixedRate(checkTask, 0, 500, TimeUnit.MILLISECONDS)
    }

    private val activityManager: ActivityManager
        get() = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    private fun checkForAnr(handler: AnrHandler) {
        try {
            val info = handler.activityManager.processesInErrorState?.find {
                it.uid == handler.uid
            }

            if (info?.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                val stackTrace = Looper.getMainLooper().thread.stackTrace
                val errorRule = handler.errorAttributionService.findRelatedError(stackTrace)

                // Skips a stack identical to the previous capture, or one that no rule attributes
                // (null only when nothing matches and application tracking is off).
                if (stackTrace.contentEquals(handler.lastStackTrace) || errorRule == null) {
                    return
                }

                handler.lastStackTrace = stackTrace
                if (!handler.anrReported) {
                    handler.anrReported = true
                    handler.saveAnr.execute(errorRule, info.shortMsg, stackTrace)
                }
            } else {
                // Clearing the flag here lets the next not-responding episode be reported.
                handler.anrReported = false
            }
        } catch (e: Exception) {}
    }
}
