/*
 * Assembles a crash handler from values held in DIComponent. A SaveCrash action is made from the
 * error report factory and the file-based report repository, then handed over together with the
 * error attribution service.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.CrashHandler
import com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.action.SaveCrash

internal class CrashHandlerProvider : () -> CrashHandler {
    override operator fun invoke(): CrashHandler {
        val crashErrorReportRepository = DIComponent.fileErrorReportsRepository
        val errorReportFactory = DIComponent.errorReportFactory
        // A new SaveCrash is built on every call from the two DIComponent values read above.
        val saveCrash = SaveCrash(errorReportFactory, crashErrorReportRepository)
        return CrashHandler(
            saveCrash = saveCrash,
            errorAttributionService = DIComponent.errorAttributionService
        )
    }
    companion object {
        val instance = CrashHandlerProvider()
    }
}
