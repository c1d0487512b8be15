package app.di

import org.koin.core.parameter.ParametersHolder as a_2
import app.viewmodel.TutorialViewModel
import org.koin.core.scope.Scope

internal object TutorialViewModelFactory {
    /**
     * Builds a new instance per call, reading nothing from the scope.
     */
    fun create(scope: Scope, params: a_2): TutorialViewModel = TutorialViewModel()
}
