package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.GBotsRepository
import app.repository.UserRepository
import app.repository.WalletRepository
import app.viewmodel.SendNftViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (coroutinesManager, gBotsRepo, walletRepository,
 * userRepository).
 */
object SendNftViewModelDefinition {
    /**
     * Unlike the other wallet definitions, the coroutines manager and the gBots repository come
     * first and the user repository comes last.
     */
    fun create(scope: Scope, params: ParametersHolder): SendNftViewModel =
        SendNftViewModel(
            scope.get(CoroutinesManager::class),
            scope.get(GBotsRepository::class),
            scope.get(WalletRepository::class),
            scope.get(UserRepository::class),
        )
}
