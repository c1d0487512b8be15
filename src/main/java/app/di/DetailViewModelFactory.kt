package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.MonsterFoodStatsViewModel

object DetailViewModelFactory {
    /**
     * Builds MonsterFoodStatsViewModel from the same six lookups as ProfileViewModelFactory. Named
     * arguments let the order differ from the constructor's.
     */
    fun create(scope: Scope, params: ParametersHolder): MonsterFoodStatsViewModel {
        return MonsterFoodStatsViewModel(
            coroutinesManager = scope.get(),
            walletRepository = scope.get(),
            userRepository = scope.get(),
            firebaseAnalyticsManager = scope.get(),
            appPrefs = scope.get(),
            cacheViewModel = scope.get(),
        )
    }
}
