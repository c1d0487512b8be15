/*
 * Builds a HomeViewModel by resolving all eight constructor arguments from the Koin scope; each
 * scope.get() takes its type from the parameter in its position.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.HomeViewModel

object HomeViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): HomeViewModel {
        return HomeViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
