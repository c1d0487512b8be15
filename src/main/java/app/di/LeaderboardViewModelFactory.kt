/*
 * Creates a LeaderboardViewModel from four scope lookups, where Koin infers each lookup's type
 * from the matching constructor parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.LeaderboardViewModel
import org.koin.core.scope.Scope

internal object LeaderboardViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): LeaderboardViewModel = LeaderboardViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
