/*
 * Turns an ANR's rule, short message and main-thread stack into a report through
 * ErrorReportFactory and stores it in ErrorReportsRepository.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.anr.domain.action

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorRule
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.repository.ErrorReportsRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory

internal class SaveAnr(
    private val errorReportFactory: ErrorReportFactory,
    private val repository: ErrorReportsRepository,
) {
    internal fun execute(errorRule: ErrorRule, shortMsg: String, stacktrace: Array<StackTraceElement>) {
        // The report is built and saved synchronously on the caller's thread, which for AnrHandler
        // is its polling thread.
        val report = errorReportFactory.buildAnrReport(errorRule, shortMsg, stacktrace)
        repository.save(report)
    }
}
