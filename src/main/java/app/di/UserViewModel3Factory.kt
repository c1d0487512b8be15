/*
 * Creates a UserViewModel3 from the user repository and coroutine manager held in the Koin scope,
 * via one shared definition function.
 */
package app.di

import app.coroutines.CoroutinesManager
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.UserViewModel3
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class UserViewModel3Factory private constructor() :
    Function2<Scope, ParametersHolder, UserViewModel3> {
    companion object {
        val instance = UserViewModel3Factory()
    }

    /**
     * Lookups pass no qualifier or parameters, so the unqualified definition of each type is used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserViewModel3 =
        UserViewModel3(scope.get(UserRepository::class, null, null), scope.get(CoroutinesManager::class, null, null))
}
