package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.HomeViewModel2
import org.koin.core.scope.Scope

internal object SingleFactoryNoDepsB {
    /**
     * Builds a new instance per call, reading nothing from the scope.
     */
    fun create(scope: Scope, params: a_2): HomeViewModel2 = HomeViewModel2()
}
