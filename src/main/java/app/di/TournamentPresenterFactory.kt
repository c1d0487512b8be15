/*
 * Creates a TournamentPresenter from six dependencies taken from the Koin scope: the game cache,
 * tournament and user repositories, coroutine manager, preferences and screen tracker. The
 * companion holds the only instance, a Function2 that matches Koin's definition type.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import org.koin.core.parameter.ParametersHolder
import app.repository.GameCacheViewModel
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.util.ScreenTracker
import app.viewmodel.TournamentPresenter
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class TournamentPresenterFactory private constructor() :
    Function2<Scope, ParametersHolder, TournamentPresenter> {
    companion object {
        val instance = TournamentPresenterFactory()
    }

    /**
     * Each lookup uses no qualifier and no parameters, so the unqualified definition for each type
     * is chosen.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TournamentPresenter =
        TournamentPresenter(
            scope.get(GameCacheViewModel::class, null, null),
            scope.get(TournamentRepository::class, null, null),
            scope.get(UserRepository::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
            scope.get(AppPrefs::class, null, null),
            scope.get(ScreenTracker::class, null, null),
        )
}
