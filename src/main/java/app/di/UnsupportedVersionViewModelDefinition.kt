/*
 * Builds an UnsupportedVersionViewModel from a user repository and a coroutines manager resolved
 * by class from the given scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.viewmodel.UnsupportedVersionViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager).
 */
object UnsupportedVersionViewModelDefinition {
    /**
     * If either type has no definition, the call throws.
     */
    fun create(scope: Scope, params: ParametersHolder): UnsupportedVersionViewModel =
        UnsupportedVersionViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
        )
}
