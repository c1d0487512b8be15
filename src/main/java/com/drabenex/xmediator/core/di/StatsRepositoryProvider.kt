package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.stats.StatsRepositoryDefault

internal class StatsRepositoryProvider : () -> StatsRepositoryDefault {
    override operator fun invoke(): StatsRepositoryDefault {
        // Each call creates a repository bound to DIComponent's coroutine scope.
        return StatsRepositoryDefault(scope = DIComponent.coroutineScope)
    }
    companion object {
        val instance = StatsRepositoryProvider()
    }
}
