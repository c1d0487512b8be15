/*
 * Builds a WalletViewModel from a user repository, coroutines manager and wallet repository, each
 * looked up by class in the given Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.repository.WalletRepository
import app.viewmodel.WalletViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager, walletRepository).
 */
object WalletViewModelDefinition {
    /**
     * If any of the three types has no definition, the lookup throws.
     */
    fun create(scope: Scope, params: ParametersHolder): WalletViewModel =
        WalletViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(WalletRepository::class),
        )
}
