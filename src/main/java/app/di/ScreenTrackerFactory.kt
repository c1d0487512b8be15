package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.util.ScreenTracker
import org.koin.core.scope.Scope

internal object ScreenTrackerFactory {
    /**
     * No dependencies, so Koin resolves nothing from the scope here.
     */
    fun create(scope: Scope, params: a_2): ScreenTracker = ScreenTracker()
}
