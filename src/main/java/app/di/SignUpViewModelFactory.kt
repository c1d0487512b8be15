/*
 * Creates a SignUpViewModel from the user repository, coroutine manager and event logger held in
 * the Koin scope. It works through a shared function with Koin's definition shape.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.SignUpViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class SignUpViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, SignUpViewModel> {
    companion object {
        val instance = SignUpViewModelFactory()
    }

    /**
     * A lookup throws when its type has no definition in scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SignUpViewModel =
        SignUpViewModel(
            scope.get(UserRepository::class, null, null),
            scope.get(CoroutinesManager::class, null, null),
            scope.get(LogEventProvider::class, null, null),
        )
}
