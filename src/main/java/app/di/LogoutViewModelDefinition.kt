/*
 * Builds a LogoutViewModel by resolving its user repository, coroutines manager and app prefs from
 * the supplied Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.repository.UserRepository
import app.viewmodel.LogoutViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager, appPrefs).
 */
object LogoutViewModelDefinition {
    /**
     * Arguments are positional, so the get calls must keep the constructor's parameter order.
     */
    fun create(scope: Scope, params: ParametersHolder): LogoutViewModel =
        LogoutViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(AppPrefs::class),
        )
}
