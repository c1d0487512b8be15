/*
 * Creates a GameSkillViewModel, resolving the coroutine manager, game cache and user repository
 * from the Koin scope each time it is invoked.
 */
package app.di

import app.coroutines.CoroutinesManager
import org.koin.core.parameter.ParametersHolder
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.viewmodel.GameSkillViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class GameSkillViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, GameSkillViewModel> {
    companion object {
        val instance = GameSkillViewModelFactory()
    }

    /**
     * Values are passed by position, so this order must stay matched to the constructor's
     * parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GameSkillViewModel =
        GameSkillViewModel(
            scope.get(CoroutinesManager::class, null, null),
            scope.get(GameCacheViewModel::class, null, null),
            scope.get(UserRepository::class, null, null),
        )
}
