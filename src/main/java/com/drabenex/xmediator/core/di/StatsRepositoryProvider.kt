/*
 * Creates the stats repository from DIComponent's session manager and the coroutine context of
 * DIComponent's scope, passing the context rather than the scope itself.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.stats.StatsRepositoryDefault

internal class StatsRepositoryProvider : () -> StatsRepositoryDefault {
    override operator fun invoke(): StatsRepositoryDefault {
        return StatsRepositoryDefault(coroutineContext = DIComponent.coroutineScope.coroutineContext, sessionManager = DIComponent.sessionManager)
    }
    companion object {
        val instance = StatsRepositoryProvider()
    }
}
