package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.image.LogEventProvider
import app.repository.UserRepository
import app.viewmodel.SettingsViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager, appPrefs, logEventProvider).
 */
object SettingsViewModelDefinition {
    /**
     * Four lookups run left to right; the log event provider is resolved last, after the prefs.
     */
    fun create(scope: Scope, params: a_2): SettingsViewModel =
        SettingsViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(AppPrefs::class),
            scope.get(LogEventProvider::class),
        )
}
