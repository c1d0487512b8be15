/*
 * Builds a SettingsViewModel from the user repository, coroutines manager, app prefs and log event
 * provider, all resolved by class from the supplied Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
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
     * Each call constructs a new view model, and the lookups run in constructor order.
     */
    fun create(scope: Scope, params: ParametersHolder): SettingsViewModel =
        SettingsViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(AppPrefs::class),
            scope.get(LogEventProvider::class),
        )
}
