/*
 * Each call creates a fresh NewMonsterViewModel. scope.get() infers each argument's type from the
 * constructor, evaluates the arguments left to right and throws on a missing definition.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.NewMonsterViewModel

object NewMonsterViewModelFactory {
    /**
     * Builds NewMonsterViewModel from three scope lookups, including firebaseAnalyticsManager.
     */
    fun create(scope: Scope, params: ParametersHolder): NewMonsterViewModel {
        return NewMonsterViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
