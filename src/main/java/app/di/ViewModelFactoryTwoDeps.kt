package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.LuckyEventsViewModel
import org.koin.core.scope.Scope

internal object ViewModelFactoryTwoDeps {
    /**
     * Both arguments must have a matching definition reachable from this scope.
     */
    fun create(scope: Scope, params: a_2): LuckyEventsViewModel = LuckyEventsViewModel(
        scope.get(),
        scope.get()
    )
}
