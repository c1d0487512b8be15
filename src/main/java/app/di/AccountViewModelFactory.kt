package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.MonsterViewModel2

object AccountViewModelFactory {
    /**
     * Builds MonsterViewModel2 from three scope lookups, including firebaseAnalyticsManager.
     */
    fun create(scope: Scope, params: ParametersHolder): MonsterViewModel2 {
        return MonsterViewModel2(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
