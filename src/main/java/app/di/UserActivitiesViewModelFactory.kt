/*
 * Creates a UserActivitiesViewModel, filling its three constructor parameters with instances Koin
 * resolves by type from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.UserActivitiesViewModel
import org.koin.core.scope.Scope

internal object UserActivitiesViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): UserActivitiesViewModel = UserActivitiesViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
