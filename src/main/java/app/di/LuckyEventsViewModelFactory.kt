/*
 * Creates a LuckyEventsViewModel whose two constructor dependencies are fetched by type from the
 * supplied Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.LuckyEventsViewModel
import org.koin.core.scope.Scope

internal object LuckyEventsViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): LuckyEventsViewModel = LuckyEventsViewModel(
        scope.get(),
        scope.get()
    )
}
