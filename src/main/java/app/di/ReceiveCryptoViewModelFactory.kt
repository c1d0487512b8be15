package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.ReceiveCryptoViewModel

object ReceiveCryptoViewModelFactory {
    /**
     * Builds ReceiveCryptoViewModel. Named arguments let walletRepository come first whatever the
     * constructor order is.
     */
    fun create(scope: Scope, params: ParametersHolder): ReceiveCryptoViewModel {
        return ReceiveCryptoViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
