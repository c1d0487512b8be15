package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.HomeViewModel

object CheckoutViewModelFactory {
    /**
     * Builds HomeViewModel from eight scope lookups, the most of any factory here. The arguments
     * are evaluated in the order written.
     */
    fun create(scope: Scope, params: ParametersHolder): HomeViewModel {
        return HomeViewModel(
            coroutinesManager = scope.get(),
            cacheViewModel = scope.get(),
            analyticsSuperwall = scope.get(),
            userRepository = scope.get(),
            tournamentRepository = scope.get(),
            appPrefs = scope.get(),
            screenTracker = scope.get(),
            firebaseAnalyticsManager = scope.get()
        )
    }
}
