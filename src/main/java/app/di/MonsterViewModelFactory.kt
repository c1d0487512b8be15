/*
 * Creates a MonsterViewModel from the user repository and coroutine manager held in the Koin
 * scope, via a single shared definition function.
 */
package app.di

import app.coroutines.CoroutinesManager
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.MonsterViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class MonsterViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, MonsterViewModel> {
    companion object {val instance = MonsterViewModelFactory()}

    /**
     * Every call returns a new MonsterViewModel; only its two dependencies come from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MonsterViewModel =
        MonsterViewModel(scope.get(UserRepository::class, null, null), scope.get(CoroutinesManager::class, null, null))
}
