package app.di

import ab.ParametersHolder
import db.Scope
import app.viewmodel.CameraProviderViewModel

object SplashViewModelFactory {
    /**
     * Returns a new CameraProviderViewModel on each call; nothing is resolved from scope.
     */
    fun create(scope: Scope, params: ParametersHolder): CameraProviderViewModel {
        return CameraProviderViewModel()
    }
}
