package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.image.LogEventProvider
import org.koin.core.scope.Scope
import oa.b_2

/**
 * single definition; the provider is built from a value resolved from the scope.
 */
object LogEventProviderDefinition {
    /**
     * Each call wraps whatever b_2.a returns for this scope in a new provider.
     */
    fun create(scope: Scope, params: a_2): LogEventProvider =
        LogEventProvider(b_2.a(scope))
}
