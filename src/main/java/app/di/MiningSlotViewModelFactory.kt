/*
 * Builds a MiningSlotViewModel from two Koin scope lookups, each typed by the constructor
 * parameter it fills.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.MiningSlotViewModel

object MiningSlotViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): MiningSlotViewModel {
        return MiningSlotViewModel(
            scope.get(),
            scope.get()
        )
    }
}
