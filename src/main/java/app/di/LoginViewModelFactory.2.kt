package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.PartnerCollectionsViewModel

object LoginViewModelFactory {
    /**
     * Builds PartnerCollectionsViewModel from two scope lookups, coroutinesManager and
     * userRepository.
     */
    fun create(scope: Scope, params: ParametersHolder): PartnerCollectionsViewModel {
        return PartnerCollectionsViewModel(
            coroutinesManager = scope.get(),
            userRepository = scope.get()
        )
    }
}
