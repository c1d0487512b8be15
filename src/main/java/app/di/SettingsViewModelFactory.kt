package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.LogEventViewModel2

object SettingsViewModelFactory {
    /**
     * Builds LogEventViewModel2 with firebaseAnalyticsManager as its only scope lookup.
     */
    fun create(scope: Scope, params: ParametersHolder): LogEventViewModel2 {
        return LogEventViewModel2(
            scope.get()
        )
    }
}
