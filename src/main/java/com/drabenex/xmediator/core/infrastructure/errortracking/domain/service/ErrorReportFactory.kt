/*
 * Turns ANRs, thrown exceptions and native exit records into ErrorReport objects. ANR and crash
 * reports share buildReport, which records the TimeProvider's time, the ErrorRule's component, the
 * live thread count and the current toggles. Native reports are filled from ApplicationExitInfo
 * alone. Every report gets a fresh id and a null date.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.domain.service

import android.app.ApplicationExitInfo
import android.os.Build
import androidx.annotation.RequiresApi
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.nowInSeconds
import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorRule
import com.drabenex.xmediator.core.infrastructure.errortracking.common.toSingleLineString
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.short
import java.util.UUID

internal class ErrorReportFactory(
    private val timeProvider: TimeProvider
) {

    /**
     * The lambda runs on each call, so every report gets its own UUID-based id.
     */
    private val idGenerator: () -> String = { UUID.randomUUID().short() }

    fun buildAnrReport(
        errorRule: ErrorRule,
        shortMsg: String,
        stacktrace: Array<StackTraceElement>
    ): ErrorReport = buildReport("anr", errorRule, shortMsg, stacktrace)

    /**
     * Throwable.message can be null, and the report's message is then null as well.
     */
    fun buildCrashReport(
        throwable: Throwable,
        errorRule: ErrorRule
    ): ErrorReport = buildReport("crash", errorRule, throwable.message, throwable.stackTrace)

    /**
     * ApplicationExitInfo exists only from Android R, so callers must check the SDK level before
     * calling this.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun buildNativeCrashReport(applicationExitInfo: ApplicationExitInfo): ErrorReport {
        // Only the exit record is used here, so stacktrace is null, threadCount is 0 and toggles
        // is empty.
        return ErrorReport(
            id = idGenerator.invoke(),
            type = "crash",
            date = null,
            timestamp = applicationExitInfo.timestamp,
            component = "native",
            message = applicationExitInfo.description,
            threadCount = 0,
            stacktrace = null,
            toggles = emptySet()
        )
    }

    /**
     * The stack is flattened to one string, which ErrorDetailsDto later splits back on "|".
     */
    private fun buildReport(
        type: String,
        errorRule: ErrorRule,
        message: String?,
        stacktrace: Array<StackTraceElement>
    ) = ErrorReport(
        id = idGenerator.invoke(),
        type = type,
        date = null,
        timestamp = timeProvider.nowInSeconds(),
        component = errorRule.component,
        message = message,
        threadCount = Thread.activeCount(),
        stacktrace = stacktrace.toSingleLineString(),
        toggles = XMediatorToggles.all
    )
}
