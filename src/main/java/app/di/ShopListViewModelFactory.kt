package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.ShopListViewModel

object ShopListViewModelFactory {
    /**
     * Builds a ShopListViewModel, resolving all five of its dependencies from the given scope.
     */
    fun create(scope: Scope, params: ParametersHolder): ShopListViewModel {
        return ShopListViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
