/*
 * Builds a TournamentRankingViewModel, where each of the four scope.get() calls resolves the type
 * of the constructor parameter in that position.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.TournamentRankingViewModel
import org.koin.core.scope.Scope

internal object TournamentRankingViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): TournamentRankingViewModel = TournamentRankingViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
