package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.UserActivitiesViewModel
import org.koin.core.scope.Scope

internal object ViewModelFactoryThreeDepsReordered {
    /**
     * Three lookups run in argument order before the view model exists.
     */
    fun create(scope: Scope, params: a_2): UserActivitiesViewModel = UserActivitiesViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
