/*
 * Creates a BattleSearchPresenter by pulling its seven collaborators from the Koin scope. The
 * single companion instance is a Function2 of scope and parameters, which is the same shape as a
 * Koin definition lambda, so it can stand in as a definition.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder
import app.repository.BattlesRepository
import app.repository.GameCacheViewModel
import app.repository.UserRepository
import app.util.ScreenTracker
import app.viewmodel.BattleSearchPresenter
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class BattleSearchPresenterFactory private constructor() :
    Function2<Scope, ParametersHolder, BattleSearchPresenter> {
    companion object {
        val instance = BattleSearchPresenterFactory()
    }

    /**
     * Arguments are passed by position and follow the constructor's order. Each lookup throws if
     * the scope has no definition for that type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BattleSearchPresenter =
        BattleSearchPresenter(
            scope.get(GameCacheViewModel::class, null, null),
            scope.get(BattlesRepository::class, null, null),
            scope.get(UserRepository::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
            scope.get(AppPrefs::class, null, null),
            scope.get(ScreenTracker::class, null, null),
            scope.get(LogEventProvider::class, null, null),
        )
}
