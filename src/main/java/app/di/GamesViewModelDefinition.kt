/*
 * Builds a GamesViewModel from four dependencies looked up by class in the supplied Koin scope,
 * among them the game cache and the log event provider.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.image.LogEventProvider
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.viewmodel.GamesViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (coroutines, gameCache, userRepository, logEventProvider).
 */
object GamesViewModelDefinition {
    /**
     * If any of the four types has no definition visible from the scope, the get call throws.
     */
    fun create(scope: Scope, params: ParametersHolder): GamesViewModel =
        GamesViewModel(
            scope.get(CoroutinesManager::class),
            scope.get(GameCacheViewModel::class),
            scope.get(UserRepository::class),
            scope.get(LogEventProvider::class),
        )
}
