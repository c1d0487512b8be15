/*
 * Builds a ReportedIssuesViewModel by resolving its user repository, coroutines manager and app
 * prefs from the supplied Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.coroutines.CoroutinesManager
import app.image.AppPrefs
import app.repository.UserRepository
import app.viewmodel.ReportedIssuesViewModel
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager, appPrefs).
 */
object ReportedIssuesViewModelDefinition {
    /**
     * If any of these three types has no definition, the lookup throws.
     */
    fun create(scope: Scope, params: ParametersHolder): ReportedIssuesViewModel =
        ReportedIssuesViewModel(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
            scope.get(AppPrefs::class),
        )
}
