/*
 * Builds a WebSocketViewModel from one Koin scope lookup, typed by its single constructor
 * parameter.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.WebSocketViewModel

object WebSocketViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): WebSocketViewModel {
        return WebSocketViewModel(
            scope.get()
        )
    }
}
