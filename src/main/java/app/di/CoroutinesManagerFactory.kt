/*
 * Creates a CoroutinesManager by direct construction, taking nothing from the Koin scope or its
 * parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import org.koin.core.scope.Scope

object CoroutinesManagerFactory {
    fun create(scope: Scope, params: ParametersHolder): CoroutinesManager {
        return CoroutinesManager()
    }
}
