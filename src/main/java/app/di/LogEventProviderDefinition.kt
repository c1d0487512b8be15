package app.di

import org.koin.core.parameter.ParametersHolder
import app.image.LogEventProvider
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

/**
 * single definition; the provider is built from a value resolved from the scope.
 */
object LogEventProviderDefinition {
    /**
     * Each call wraps the app context held by this scope in a new provider.
     */
    fun create(scope: Scope, params: ParametersHolder): LogEventProvider =
        LogEventProvider(scope.androidContext())
}
