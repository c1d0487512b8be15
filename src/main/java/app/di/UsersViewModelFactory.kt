/*
 * Creates a UsersViewModel from the user repository and coroutine manager held in the Koin scope,
 * via one shared definition function.
 */
package app.di

import app.coroutines.CoroutinesManager
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.UsersViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class UsersViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, UsersViewModel> {
    companion object {
        val instance = UsersViewModelFactory()
    }

    /**
     * Each call builds a fresh UsersViewModel; a lookup throws if either type is undefined.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UsersViewModel =
        UsersViewModel(scope.get(UserRepository::class, null, null), scope.get(CoroutinesManager::class, null, null))
}
