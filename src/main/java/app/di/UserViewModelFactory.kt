/*
 * Builds a UserViewModel whose two constructor dependencies are resolved by type from the Koin
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.UserViewModel
import org.koin.core.scope.Scope

internal object UserViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): UserViewModel = UserViewModel(
        scope.get(),
        scope.get()
    )
}
