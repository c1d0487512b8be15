/*
 * Polls the system every 500 ms for this app being reported as not responding, and saves a report
 * holding the main thread's stack. start schedules checkAnr on a single-thread scheduler. checkAnr
 * fetches the ActivityManager and hands it to reportAnrProcesses, which scans processes in an
 * error state. lastStackTrace is shared across polls and keeps one ANR that lasts over many polls
 * from being saved repeatedly.
 */
package anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.crash.CrashShield
import com.facebook.FacebookSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import com.facebook.internal.instrument.InstrumentData as ErrorReporter
import com.facebook.internal.instrument.InstrumentUtility as ReportUtils

object AnrWatchdog {
    private val myUid = Process.myUid()
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Starts empty and changes only when a report is saved, so a new ANR whose trace equals the
     * last saved one is not saved again.
     */
    private var lastStackTrace = ""

    private fun checkAnr() {
        if (CrashShield.isTracked(AnrWatchdog::class.java)) {
            return
        }

        try {
            val context = FacebookSdk.getApplicationContext()
            val systemService = context.getSystemService("activity")
            if (systemService == null) {
                throw NullPointerException("null cannot be cast to non-null type android.app.ActivityManager")
            }

            reportAnrProcesses(systemService as ActivityManager)
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashShield.reportCaught(e, AnrWatchdog::class.java)
        }
    }

    @JvmStatic
    fun reportAnrProcesses(activityManager: ActivityManager?) {
        if (CrashShield.isTracked(AnrWatchdog::class.java)) {
            return
        }

        try {
            // A null manager or a null list leaves nothing to scan.
            val processesInErrorState = activityManager?.processesInErrorState
            if (processesInErrorState != null) {
                for (info in processesInErrorState) {
                    // Condition 2 is ProcessErrorStateInfo.NOT_RESPONDING
                    if (info.condition == 2 && info.uid == myUid) {
                        // The trace is read from the main looper's thread at poll time, not taken
                        // from the error-state entry.
                        val thread = Looper.getMainLooper().thread
                        val stackTrace = ReportUtils.getStackTrace(thread)
                        if (stackTrace != lastStackTrace && ReportUtils.shouldReportThread(thread)) {
                            lastStackTrace = stackTrace

                            ErrorReporter.LeagueRankCallback.fromAnr(info.shortMsg, stackTrace).save()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashShield.reportCaught(e, AnrWatchdog::class.java)
        }
    }

    private val checkRunnable: Runnable = Runnable { AnrWatchdog.checkAnr() }

    @JvmStatic
    fun start() {
        if (CrashShield.isTracked(AnrWatchdog::class.java)) {
            return
        }

        try {
            // There is no initial delay, then each run starts 500 ms after the previous one ends,
            // so a slow check pushes back the next. Each call to start adds another repeating
            // task.
            scheduler.scheduleWithFixedDelay(
                AnrWatchdog.checkRunnable, 0L, 500L, TimeUnit.MILLISECONDS
            )
        } catch (e: Throwable) {
            CrashShield.reportCaught(e, AnrWatchdog::class.java)
        }
    }
}
