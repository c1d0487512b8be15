/*
 * invoke creates a LoginViewModel from the user repository, coroutine manager and event logger.
 * The companion's create builds a PartnerCollectionsViewModel. Both read every dependency from the
 * Koin scope passed in.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.LoginViewModel
import app.viewmodel.PartnerCollectionsViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class LoginViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, LoginViewModel> {
    companion object {
        val instance = LoginViewModelFactory()

        /**
         * The two untyped get calls rely on Kotlin inferring each type from
         * PartnerCollectionsViewModel's constructor parameters, so changing those parameter types
         * changes what is looked up.
         */
        fun create(scope: Scope, params: ParametersHolder): PartnerCollectionsViewModel {
            return PartnerCollectionsViewModel(
                scope.get(),
                scope.get()
            )
        }
    }

    override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel =
        LoginViewModel(
            scope.get(UserRepository::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
            scope.get(LogEventProvider::class, null, null),
        )
}
