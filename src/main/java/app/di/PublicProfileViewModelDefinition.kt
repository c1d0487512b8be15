/*
 * Builds a PublicProfileViewModel from the user repository, game cache, coroutines manager and
 * screen tracker, each resolved by class from the supplied Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.util.ScreenTracker
import app.viewmodel.PublicProfileViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, gameCacheViewModel, coroutinesManager, screenTracker).
 */
object PublicProfileViewModelDefinition {
    /**
     * The user repository leads and the screen tracker comes last, matching the positional
     * constructor.
     */
    fun create(scope: Scope, params: ParametersHolder): PublicProfileViewModel =
        PublicProfileViewModel(
            scope.get(UserRepository::class),
            scope.get(GameCacheViewModel::class),
            scope.get(CoroutinesManager::class),
            scope.get(ScreenTracker::class),
        )
}
