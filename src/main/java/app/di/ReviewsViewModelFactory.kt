package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.GamesViewModel2

object ReviewsViewModelFactory {
    /**
     * Builds GamesViewModel2 from the same three lookups as OrdersViewModelFactory.
     */
    fun create(scope: Scope, params: ParametersHolder): GamesViewModel2 {
        return GamesViewModel2(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
