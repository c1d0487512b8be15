package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.MonsterFeedViewModel2

object ProfileViewModelFactory {
    /**
     * Resolves the same six dependencies as DetailViewModelFactory, but builds
     * MonsterFeedViewModel2 instead.
     */
    fun create(scope: Scope, params: ParametersHolder): MonsterFeedViewModel2 {
        return MonsterFeedViewModel2(
            coroutinesManager = scope.get(),
            walletRepository = scope.get(),
            userRepository = scope.get(),
            firebaseAnalyticsManager = scope.get(),
            appPrefs = scope.get(),
            cacheViewModel = scope.get(),
        )
    }
}
