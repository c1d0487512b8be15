package app.di

import ab.ParametersHolder
import b3.CoroutinesManager
import db.Scope

object AppSettingsFactory {
    /**
     * Creates a fresh CoroutinesManager on each call instead of resolving one from scope.
     */
    fun create(scope: Scope, params: ParametersHolder): CoroutinesManager {
        return CoroutinesManager()
    }
}
