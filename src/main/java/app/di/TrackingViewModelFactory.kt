/*
 * Creates a TrackingViewModel from the user repository and event logger resolved in the Koin
 * scope, using one shared definition function.
 */
package app.di

import app.image.LogEventProvider
import org.koin.core.parameter.ParametersHolder
import app.repository.UserRepository
import app.viewmodel.TrackingViewModel
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2

internal class TrackingViewModelFactory private constructor() :
    Function2<Scope, ParametersHolder, TrackingViewModel> {
    companion object {
        val instance = TrackingViewModelFactory()
    }

    /**
     * The repository is resolved first, then the logger, which matches the constructor's parameter
     * order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TrackingViewModel =
        TrackingViewModel(scope.get(UserRepository::class, null, null), scope.get(LogEventProvider::class, null, null))
}
