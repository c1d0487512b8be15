package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.AvatarListViewModel
import org.koin.core.scope.Scope

internal object ViewModelFactoryThreeDeps {
    /**
     * Arguments resolve by parameter type, so two parameters of one type get the same definition.
     */
    fun create(scope: Scope, params: a_2): AvatarListViewModel = AvatarListViewModel(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
