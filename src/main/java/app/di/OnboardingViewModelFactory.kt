package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.OnboardingViewModel

object OnboardingViewModelFactory {
    /**
     * Builds OnboardingViewModel with firebaseAnalyticsManager as its only scope lookup.
     */
    fun create(scope: Scope, params: ParametersHolder): OnboardingViewModel {
        return OnboardingViewModel(
            scope.get()
        )
    }
}
