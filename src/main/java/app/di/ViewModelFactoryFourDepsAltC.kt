package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.LeaderboardViewModel
import org.koin.core.scope.Scope

internal object ViewModelFactoryFourDepsAltC {
    /**
     * Four lookups by type; a missing definition throws rather than passing null.
     */
    fun create(scope: Scope, params: a_2): LeaderboardViewModel = LeaderboardViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
