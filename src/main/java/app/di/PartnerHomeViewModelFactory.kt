/*
 * Creates a PartnerHomeViewModel by resolving the game cache, user repository, tournament
 * repository and coroutine manager from the Koin scope. Because the constructor is private, the
 * companion instance is the only factory object.
 */
package app.di

import app.coroutines.CoroutinesManager
import org.koin.core.parameter.ParametersHolder
import app.repository.GameCacheViewModel
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.viewmodel.PartnerHomeViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class PartnerHomeViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, PartnerHomeViewModel> {
    companion object {
        val instance = PartnerHomeViewModelFactory()
    }

    /**
     * Each scope.get throws if its type has no definition visible from this scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PartnerHomeViewModel =
        PartnerHomeViewModel(
            scope.get(GameCacheViewModel::class, null, null),
            scope.get(UserRepository::class, null, null),
            scope.get(TournamentRepository::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
        )
}
