/*
 * Creates a TournamentDetailPresenter by resolving the tournament, user and GBots repositories,
 * plus the coroutine manager and preferences, from the Koin scope. One shared instance serves as
 * the definition.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import org.koin.core.parameter.ParametersHolder
import app.repository.GBotsRepository
import app.repository.TournamentRepository
import app.repository.UserRepository
import app.viewmodel.TournamentDetailPresenter
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class TournamentDetailPresenterFactory private constructor() :
    Function2<Scope, ParametersHolder, TournamentDetailPresenter> {
    companion object {
        val instance = TournamentDetailPresenterFactory()
    }

    /**
     * Arguments go by position, and all five types differ, so an order that disagrees with the
     * constructor fails to compile.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TournamentDetailPresenter =
        TournamentDetailPresenter(
            scope.get(TournamentRepository::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
            scope.get(UserRepository::class, null, null),
            scope.get(GBotsRepository::class, null, null),
            scope.get(AppPrefs::class, null, null),
        )
}
