package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.MonsterFeedViewModel

object MonsterFeedViewModelFactory {
    /**
     * Builds MonsterFeedViewModel with three lookups, fewer than the six InventoryViewModel
     * needs.
     */
    fun create(scope: Scope, params: ParametersHolder): MonsterFeedViewModel {
        return MonsterFeedViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
