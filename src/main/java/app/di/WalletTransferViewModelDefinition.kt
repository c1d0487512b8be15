/*
 * Builds a WalletTransferViewModel by resolving its user repository, coroutines manager and wallet
 * repository from the supplied Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.repository.WalletRepository
import app.viewmodel.WalletTransferViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager, walletRepository).
 */
object WalletTransferViewModelDefinition {
    /**
     * Each call returns a new instance, and the lookups run left to right in constructor order.
     */
    fun create(scope: Scope, params: ParametersHolder): WalletTransferViewModel =
        WalletTransferViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(WalletRepository::class),
        )
}
