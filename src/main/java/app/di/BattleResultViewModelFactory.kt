/*
 * Builds a BattleResultViewModel, resolving each of its four constructor arguments by its declared
 * type from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.BattleResultViewModel
import org.koin.core.scope.Scope

internal object BattleResultViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): BattleResultViewModel = BattleResultViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
