package app.di

import ab.ParametersHolder
import db.Scope
import app.viewmodel.WebSocketViewModel

object FavoritesViewModelFactory {
    /**
     * Builds WebSocketViewModel; socketClient is its only dependency and comes from scope.
     */
    fun create(scope: Scope, params: ParametersHolder): WebSocketViewModel {
        return WebSocketViewModel(
            socketClient = scope.get()
        )
    }
}
