/*
 * Supplies a MultiAccountResolvedViewModel that takes no constructor arguments.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.MultiAccountResolvedViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: no deps.
 */
object MultiAccountResolvedViewModelDefinition {
    /**
     * Nothing is resolved from the scope, and each call returns a fresh instance.
     */
    fun create(scope: Scope, params: ParametersHolder): MultiAccountResolvedViewModel =
        MultiAccountResolvedViewModel()
}
