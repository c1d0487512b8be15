/*
 * Makes a new ScreenTracker on every call, with no injected dependencies.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.util.ScreenTracker
import org.koin.core.scope.Scope

internal object ScreenTrackerFactory {
    fun create(scope: Scope, params: ParametersHolder): ScreenTracker = ScreenTracker()
}
