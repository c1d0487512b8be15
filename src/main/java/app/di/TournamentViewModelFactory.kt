/*
 * Creates a TournamentViewModel from four dependencies looked up by type in the scope, and Koin
 * throws if any definition is missing.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.TournamentViewModel
import org.koin.core.scope.Scope

internal object TournamentViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): TournamentViewModel = TournamentViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
