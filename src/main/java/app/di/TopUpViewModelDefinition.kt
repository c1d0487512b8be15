/*
 * Builds a TopUpViewModel by resolving a user repository, coroutines manager and wallet repository
 * from the given Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.repository.WalletRepository
import app.viewmodel.TopUpViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager, walletRepository).
 */
object TopUpViewModelDefinition {
    /**
     * Arguments are positional, so the lookups must keep the constructor's parameter order.
     */
    fun create(scope: Scope, params: ParametersHolder): TopUpViewModel =
        TopUpViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(WalletRepository::class),
        )
}
