/*
 * Returns a new TutorialViewModel on each call, built without any scope lookups.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import app.viewmodel.TutorialViewModel
import org.koin.core.scope.Scope

internal object TutorialViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): TutorialViewModel = TutorialViewModel()
}
