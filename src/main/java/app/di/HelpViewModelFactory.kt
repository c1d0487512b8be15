package app.di

import ab.ParametersHolder
import db.Scope
import app.viewmodel.TechnicalWinViewModel

object HelpViewModelFactory {
    /**
     * Returns a new TechnicalWinViewModel on each call; nothing is resolved from scope.
     */
    fun create(scope: Scope, params: ParametersHolder): TechnicalWinViewModel {
        return TechnicalWinViewModel()
    }
}
