/*
 * Builds a ResolveMultiAccountViewModel from a user repository and a coroutines manager resolved
 * from the given scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.viewmodel.ResolveMultiAccountViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager).
 */
object ResolveMultiAccountViewModelDefinition {
    /**
     * The user repository is passed first, the reverse of the nickname and league ranking
     * definitions.
     */
    fun create(scope: Scope, params: ParametersHolder): ResolveMultiAccountViewModel =
        ResolveMultiAccountViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
        )
}
