package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.RussiaBlockViewModel
import org.koin.core.scope.Scope

internal object RussiaBlockViewModelFactory {
    /**
     * Constructed directly, with nothing resolved from the scope.
     */
    fun create(scope: Scope, params: a_2): RussiaBlockViewModel = RussiaBlockViewModel()
}
