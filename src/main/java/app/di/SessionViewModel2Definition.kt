package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.coroutines.CoroutinesManager
import app.repository.UserRepository
import app.viewmodel.SessionViewModel2
import org.koin.core.scope.Scope

/**
 * viewModel definition. Ctor order: (userRepository, coroutinesManager).
 */
object SessionViewModel2Definition {
    /**
     * Two lookups, the user repository before the coroutines manager; every call builds a new
     * instance.
     */
    fun create(scope: Scope, params: a_2): SessionViewModel2 =
        SessionViewModel2(
            scope.get(UserRepository::class),
            scope.get(CoroutinesManager::class),
        )
}
