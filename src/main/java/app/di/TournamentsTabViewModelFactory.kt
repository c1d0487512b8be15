/*
 * Builds a TournamentsTabViewModel by resolving five constructor dependencies from the Koin scope,
 * each typed by its position in the constructor.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.TournamentsTabViewModel
import org.koin.core.scope.Scope

internal object TournamentsTabViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): TournamentsTabViewModel = TournamentsTabViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
