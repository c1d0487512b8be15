/*
 * Builds a WalletPaymentViewModel by resolving its user repository, coroutines manager and wallet
 * repository from the supplied Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.repository.WalletRepository
import app.viewmodel.WalletPaymentViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager, walletRepository).
 */
object WalletPaymentViewModelDefinition {
    /**
     * Uses the same three dependencies in the same order as the top-up, transfer and wallet
     * definitions.
     */
    fun create(scope: Scope, params: ParametersHolder): WalletPaymentViewModel =
        WalletPaymentViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(WalletRepository::class),
        )
}
