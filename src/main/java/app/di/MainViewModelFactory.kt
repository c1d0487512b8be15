/*
 * Builds a MainViewModel from seven scope lookups, each typed by the constructor parameter it
 * fills; being internal, the factory is visible only within its module.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.MainViewModel
import org.koin.core.scope.Scope

internal object MainViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): MainViewModel = MainViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
