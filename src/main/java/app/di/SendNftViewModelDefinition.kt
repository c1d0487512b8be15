package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.GBotsRepository as Analytics
import app.repository.UserRepository
import app.repository.WalletRepository
import app.viewmodel.SendNftViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (coroutinesManager, analytics, walletRepository, userRepository).
 */
object SendNftViewModelDefinition {
    /**
     * Unlike the other wallet definitions, the coroutines manager and analytics come first and the
     * user repository comes last.
     */
    fun create(scope: Scope, params: ParametersHolder): SendNftViewModel =
        SendNftViewModel(
            scope.get(CoroutinesManager::class),
            scope.get(Analytics::class),
            scope.get(WalletRepository::class),
            scope.get(UserRepository::class),
        )
}
