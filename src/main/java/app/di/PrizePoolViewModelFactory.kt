/*
 * Creates a PrizePoolViewModel by direct construction, with no lookups from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.PrizePoolViewModel

object PrizePoolViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): PrizePoolViewModel {
        return PrizePoolViewModel()
    }
}
