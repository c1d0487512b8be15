/*
 * Builds a TransactionsViewModel from a wallet repository and a coroutines manager resolved from
 * the given scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.WalletRepository
import app.viewmodel.TransactionsViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (walletRepository, coroutinesManager).
 */
object TransactionsViewModelDefinition {
    /**
     * No user repository is fetched here, and the wallet repository comes first.
     */
    fun create(scope: Scope, params: ParametersHolder): TransactionsViewModel =
        TransactionsViewModel(
            scope.get(WalletRepository::class),
            scope.get(CoroutinesManager::class),
        )
}
