package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.MainViewModel
import org.koin.core.scope.Scope

internal object ViewModelFactorySevenDeps {
    /**
     * All seven arguments resolve from this scope; one unresolved type aborts the whole
     * construction.
     */
    fun create(scope: Scope, params: a_2): MainViewModel = MainViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
