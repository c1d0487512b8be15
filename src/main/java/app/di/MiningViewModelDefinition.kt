/*
 * Builds a MiningViewModel from its coroutines manager, user repository and app prefs, each
 * fetched by class from the given scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.repository.UserRepository
import app.viewmodel.MiningViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (coroutinesManager, userRepository, appPrefs).
 */
object MiningViewModelDefinition {
    /**
     * Here the coroutines manager comes first, ahead of the user repository.
     */
    fun create(scope: Scope, params: ParametersHolder): MiningViewModel =
        MiningViewModel(
            scope.get(CoroutinesManager::class),
            scope.get(UserRepository::class),
            scope.get(AppPrefs::class),
        )
}
