/*
 * Koin factory that builds a new LogEventViewModel from one dependency, resolved from the given
 * scope by its parameter type. params is never read.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.LogEventViewModel

object LogEventViewModelFactory {
    /**
     * Builds LogEventViewModel, mirroring OnboardingViewModelFactory, which builds
     * OnboardingViewModel.
     */
    fun create(scope: Scope, params: ParametersHolder): LogEventViewModel {
        return LogEventViewModel(
            scope.get()
        )
    }
}
