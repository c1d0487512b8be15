/*
 * Creates a TechnicalLossViewModel by direct no-argument construction, with no lookups from the
 * Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.TechnicalLossViewModel

object TechnicalLossViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): TechnicalLossViewModel {
        return TechnicalLossViewModel()
    }
}
