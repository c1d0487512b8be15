/*
 * Creates an error report factory that is timed by DIComponent's standard-clock time provider
 * rather than the uptime clock.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory

internal class ErrorReportFactoryProvider : () -> ErrorReportFactory {
    override operator fun invoke(): ErrorReportFactory {
        return ErrorReportFactory(timeProvider = DIComponent.standardClockTimeProvider)
    }
    companion object {
        val instance = ErrorReportFactoryProvider()
    }
}
