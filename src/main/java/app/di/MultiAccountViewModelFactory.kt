/*
 * Returns a fresh MultiAccountViewModel on each call, since it needs nothing from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.MultiAccountViewModel
import org.koin.core.scope.Scope

internal object MultiAccountViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): MultiAccountViewModel = MultiAccountViewModel()
}
