/*
 * Builds a NicknameViewModel from a coroutines manager and a user repository resolved by class
 * from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.viewmodel.NicknameViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (coroutinesManager, userRepository).
 */
object NicknameViewModelDefinition {
    /**
     * Returns a new instance on every call.
     */
    fun create(scope: Scope, params: ParametersHolder): NicknameViewModel =
        NicknameViewModel(
            scope.get(CoroutinesManager::class),
            scope.get(UserRepository::class),
        )
}
