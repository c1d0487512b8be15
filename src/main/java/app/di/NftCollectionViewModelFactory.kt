/*
 * Builds an NftCollectionViewModel from two scope lookups; the second is passed by name to the
 * coroutinesManager parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.NftCollectionViewModel

object NftCollectionViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): NftCollectionViewModel {
        return NftCollectionViewModel(
            scope.get(), coroutinesManager = scope.get()
        )
    }
}
