package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.NoDepsServiceD
import org.koin.core.scope.Scope

internal object SingleFactoryNoDepsD {
    /**
     * Constructed directly, with nothing resolved from the scope.
     */
    fun create(scope: Scope, params: a_2): NoDepsServiceD = NoDepsServiceD()
}
