/*
 * Builds a MonsterFoodStatsViewModel by resolving its six constructor arguments from the Koin
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.MonsterFoodStatsViewModel

object MonsterFoodStatsViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): MonsterFoodStatsViewModel {
        // Each lookup's type is inferred from its parameter position, so a new constructor
        // parameter needs one more scope.get() here.
        return MonsterFoodStatsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
