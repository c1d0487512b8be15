/*
 * Builds a CameraProviderViewModel with a plain no-argument constructor call, reading nothing from
 * the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.viewmodel.CameraProviderViewModel

object CameraProviderViewModelFactory {
    fun create(scope: Scope, params: ParametersHolder): CameraProviderViewModel {
        return CameraProviderViewModel()
    }
}
