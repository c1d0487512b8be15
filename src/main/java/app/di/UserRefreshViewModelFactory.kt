/*
 * Creates a UserRefreshViewModel from the user repository and coroutine manager in the Koin scope,
 * through one stateless shared instance.
 */
package app.di

import app.coroutines.CoroutinesManager
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.UserRefreshViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class UserRefreshViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, UserRefreshViewModel> {
    companion object {
        val instance = UserRefreshViewModelFactory()
    }

    /**
     * A new view model is built on every call; only its dependencies come from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserRefreshViewModel =
        UserRefreshViewModel(scope.get(UserRepository::class, null, null), scope.get(CoroutinesManager::class, null, null))
}
