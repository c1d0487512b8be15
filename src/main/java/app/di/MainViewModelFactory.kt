package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.ShopViewModel2

object MainViewModelFactory {
    /**
     * Builds a ShopViewModel2, resolving all five of its dependencies from the given scope.
     */
    fun create(scope: Scope, params: ParametersHolder): ShopViewModel2 {
        return ShopViewModel2(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
