package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.TournamentViewModel
import org.koin.core.scope.Scope

internal object ViewModelFactoryFourDepsAlt {
    /**
     * Parameter types, not positions, decide which definitions fill these arguments.
     */
    fun create(scope: Scope, params: a_2): TournamentViewModel = TournamentViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
