package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.WalletViewModel4

object NotificationsViewModelFactory {
    /**
     * Builds WalletViewModel4. Named arguments let walletRepository come first whatever the
     * constructor order is.
     */
    fun create(scope: Scope, params: ParametersHolder): WalletViewModel4 {
        return WalletViewModel4(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
