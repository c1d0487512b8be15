/*
 * Creates an error attribution service with a rules repository taken straight from
 * DefaultRulesRepositoryProvider, so each service gets its own new repository.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.common.ErrorAttributionService

internal class ErrorAttributionServiceProvider : () -> ErrorAttributionService {
    override operator fun invoke(): ErrorAttributionService {
        return ErrorAttributionService(rulesRepository = DefaultRulesRepositoryProvider.instance())
    }
    companion object {
        val instance = ErrorAttributionServiceProvider()
    }
}
