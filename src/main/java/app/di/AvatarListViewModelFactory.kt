/*
 * Builds an AvatarListViewModel for Koin, filling its three constructor parameters by type from
 * the given scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.AvatarListViewModel
import org.koin.core.scope.Scope

internal object AvatarListViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): AvatarListViewModel = AvatarListViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
