/*
 * Creates a BoostLuckViewModel from three dependencies resolved out of the Koin scope. It does
 * this through one shared, stateless instance shaped as a Koin definition function.
 */
package app.di

import app.coroutines.CoroutinesManager
import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.BoostLuckViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class BoostLuckViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, BoostLuckViewModel> {
    companion object {
        val instance = BoostLuckViewModelFactory()
    }

    /**
     * Each lookup passes no qualifier and no parameters, so the unqualified definition for each
     * type is used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): BoostLuckViewModel =
        BoostLuckViewModel(
            scope.get(CoroutinesManager::class, null, null),
            scope.get(UserRepository::class, null, null),
            scope.get(LogEventProvider::class, null, null),
        )
}
