/*
 * Installs StrictMode thread and VM policies whose only penalty is a listener that logs each
 * violation as an error. StrictMode thread policies apply to the calling thread, so initialize
 * affects only the thread it runs on, while the VM policy is process-wide.
 */
package com.drabenex.xmediator.core.domain.strictmode

import android.os.Build
import android.os.StrictMode
import android.os.strictmode.Violation
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.Executor

class StrictModeService {

    fun initialize() {
        // Penalty listeners and the Violation type exist only from API 28, so on older devices no
        // policy is set at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyListener(DirectExecutor()) { violation: Violation ->
                        logThreadViolation(violation)
                    }
                    .build()
            )
            // Unlike the thread policy, which detects everything, this one detects only four kinds
            // of leaks.
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectActivityLeaks()
                    .detectLeakedClosableObjects()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedRegistrationObjects()
                    .penaltyListener(DirectExecutor()) { violation: Violation ->
                        logVmViolation(violation)
                    }
                    .build()
            )
        }
    }

    private fun logThreadViolation(violation: Violation) {
        XMediatorLogger.error { "(StrictMode): Thread policy violation: ${violation.stackTraceToString()}" }
    }

    private fun logVmViolation(violation: Violation) {
        XMediatorLogger.error { "(StrictMode): VM policy violation: ${violation.stackTraceToString()}" }
    }

    // Runs the listener on the thread that reported the violation
    private class DirectExecutor : Executor {
        override fun execute(r: Runnable) {
            r.run()
        }
    }
}
