package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.Test2ViewModel

object Test2ViewModelFactory {
    /**
     * Builds Test2ViewModel from the same three lookups as MonsterFeedViewModelFactory.
     */
    fun create(scope: Scope, params: ParametersHolder): Test2ViewModel {
        return Test2ViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
