/*
 * Creates a MonsterEvolutionPresenter from the user repository, game cache, coroutine manager and
 * preferences found in the Koin scope. One shared instance acts as the definition function.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import org.koin.core.parameter.ParametersHolder
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.viewmodel.MonsterEvolutionPresenter
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class MonsterEvolutionPresenterFactory private constructor() : Function2<Scope, ParametersHolder, MonsterEvolutionPresenter> {
    companion object {
        val instance = MonsterEvolutionPresenterFactory()
    }

    /**
     * Lookups run in argument order, so a missing definition for an earlier type throws before
     * later types are resolved.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MonsterEvolutionPresenter =
        MonsterEvolutionPresenter(
            scope.get(UserRepository::class, null, null),
            scope.get(GameCacheViewModel::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
            scope.get(AppPrefs::class, null, null),
        )
}
