/*
 * Turns an uncaught throwable and its matched rule into a crash report through ErrorReportFactory,
 * then stores it right away with ErrorReportsRepository.save. CrashHandler calls this from the
 * default uncaught exception handler.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorRule
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.repository.ErrorReportsRepository
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory

internal class SaveCrash(
    private val errorReportFactory: ErrorReportFactory,
    private val repository: ErrorReportsRepository,
) {
    internal fun execute(throwable: Throwable, errorRule: ErrorRule) {
        repository.save(errorReportFactory.buildCrashReport(throwable, errorRule))
    }
}
