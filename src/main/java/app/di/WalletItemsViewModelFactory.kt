/*
 * Each call constructs a new WalletItemsViewModel. Its arguments are looked up from the given
 * scope in order, each typed by the matching constructor parameter, and params is ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.WalletItemsViewModel

object WalletItemsViewModelFactory {
    /**
     * Builds WalletItemsViewModel from six scope lookups, with analyticsSuperwall alongside
     * firebaseAnalyticsManager.
     */
    fun create(scope: Scope, params: ParametersHolder): WalletItemsViewModel {
        return WalletItemsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
