/*
 * Builds a LeagueRankingViewModel from a coroutines manager and a user repository, both resolved
 * by class from the supplied scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.viewmodel.LeagueRankingViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (coroutinesManager, userRepository).
 */
object LeagueRankingViewModelDefinition {
    /**
     * Each call constructs a new view model instance.
     */
    fun create(scope: Scope, params: ParametersHolder): LeagueRankingViewModel =
        LeagueRankingViewModel(
            scope.get(CoroutinesManager::class),
            scope.get(UserRepository::class),
        )
}
