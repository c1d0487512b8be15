/*
 * Builds a SeasonViewModel, pulling its four constructor dependencies from the Koin scope by their
 * parameter types.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.SeasonViewModel
import org.koin.core.scope.Scope

internal object SeasonViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): SeasonViewModel = SeasonViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
