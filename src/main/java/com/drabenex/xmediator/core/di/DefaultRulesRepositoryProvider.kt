/*
 * Returns a new DefaultRulesRepository, which takes no dependencies, on each call;
 * ErrorAttributionServiceProvider calls this provider directly rather than going through
 * DIComponent.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.errortracking.common.repository.DefaultRulesRepository

internal class DefaultRulesRepositoryProvider : () -> DefaultRulesRepository {
    override operator fun invoke(): DefaultRulesRepository = DefaultRulesRepository()
    companion object {
        val instance = DefaultRulesRepositoryProvider()
    }
}
