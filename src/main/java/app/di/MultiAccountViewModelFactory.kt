package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.MultiAccountViewModel
import org.koin.core.scope.Scope

internal object MultiAccountViewModelFactory {
    /**
     * No scope lookups, so this creation cannot fail on missing definitions.
     */
    fun create(scope: Scope, params: a_2): MultiAccountViewModel = MultiAccountViewModel()
}
