/*
 * Builds an EmailCheckViewModel by resolving its user repository, coroutines manager and app prefs
 * from the given Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.repository.UserRepository
import app.viewmodel.EmailCheckViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager, appPrefs).
 */
object EmailCheckViewModelDefinition {
    /**
     * Kotlin evaluates the arguments left to right, so the dependencies resolve in constructor
     * order.
     */
    fun create(scope: Scope, params: ParametersHolder): EmailCheckViewModel =
        EmailCheckViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(AppPrefs::class),
        )
}
