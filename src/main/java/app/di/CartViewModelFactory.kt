package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.WalletItemsViewModel

object CartViewModelFactory {
    /**
     * Builds WalletItemsViewModel from six scope lookups, with analyticsSuperwall alongside
     * firebaseAnalyticsManager.
     */
    fun create(scope: Scope, params: ParametersHolder): WalletItemsViewModel {
        return WalletItemsViewModel(
            coroutinesManager = scope.get(),
            walletRepository = scope.get(),
            analyticsSuperwall = scope.get(),
            userRepository = scope.get(),
            firebaseAnalyticsManager = scope.get(),
            appPrefs = scope.get()
        )
    }
}
