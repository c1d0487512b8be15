/*
 * Builds an NftDetailViewModel by resolving six dependencies from the supplied Koin scope:
 * coroutines manager, wallet repository, game cache, gBots repository, user repository and screen
 * tracker.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.repository.GBotsRepository
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.repository.WalletRepository
import app.util.ScreenTracker
import app.viewmodel.NftDetailViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (coroutinesManager, walletRepository, gameCacheViewModel,
 * gBotsRepo, userRepository, screenTracker).
 */
object NftDetailViewModelDefinition {
    /**
     * The six lookups run left to right in constructor order. If any type has no visible
     * definition, the call throws before the view model is built.
     */
    fun create(scope: Scope, params: ParametersHolder): NftDetailViewModel =
        NftDetailViewModel(
            scope.get(CoroutinesManager::class),
            scope.get(WalletRepository::class),
            scope.get(GameCacheViewModel::class),
            scope.get(GBotsRepository::class),
            scope.get(UserRepository::class),
            scope.get(ScreenTracker::class),
        )
}
