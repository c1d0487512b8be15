/*
 * Builds a TopEarnersViewModel from two Koin scope lookups, each typed by the constructor
 * parameter it fills.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.TopEarnersViewModel

object TopEarnersViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): TopEarnersViewModel {
        return TopEarnersViewModel(
            scope.get(),
            scope.get()
        )
    }
}
