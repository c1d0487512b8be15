/*
 * Creates a TechnicalWinViewModel by direct no-argument construction, with no lookups from the
 * Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.TechnicalWinViewModel

object TechnicalWinViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): TechnicalWinViewModel {
        return TechnicalWinViewModel()
    }
}
