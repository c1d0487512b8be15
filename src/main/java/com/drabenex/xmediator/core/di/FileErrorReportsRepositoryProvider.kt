/*
 * Creates a new file error reports repository from the application Context and DIComponent's
 * standard-clock time provider, which is the same clock ErrorReportFactoryProvider uses.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.FileErrorReportsRepository

internal class FileErrorReportsRepositoryProvider : () -> FileErrorReportsRepository {
    override operator fun invoke(): FileErrorReportsRepository {
        return FileErrorReportsRepository(
            context = DIComponent.application,
            timeProvider = DIComponent.standardClockTimeProvider,
        )
    }
    companion object {
        val instance = FileErrorReportsRepositoryProvider()
    }
}
