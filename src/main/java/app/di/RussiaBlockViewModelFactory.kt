/*
 * Constructs a new RussiaBlockViewModel per call, taking no dependencies from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.RussiaBlockViewModel
import org.koin.core.scope.Scope

internal object RussiaBlockViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): RussiaBlockViewModel = RussiaBlockViewModel()
}
