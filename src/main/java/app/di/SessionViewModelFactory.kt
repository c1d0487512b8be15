/*
 * Creates a SessionViewModel from the user repository and coroutine manager in the Koin scope.
 */
package app.di

import app.coroutines.CoroutinesManager
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.SessionViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

/**
 * The private constructor leaves the companion instance as the only one. It holds no state, so
 * every invocation can share it.
 */
internal class SessionViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, SessionViewModel> {
    companion object {val instance = SessionViewModelFactory()}

    /**
     * The return type is inferred; the arguments follow the constructor order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        SessionViewModel(
            scope.get(UserRepository::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
        )
}
