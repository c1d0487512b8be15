/*
 * Returns the ViewModel of vmClass held in the given store, or creates it through a Koin factory
 * using the given scope, qualifier and parameters.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import kotlin.reflect.KClass

fun <T : ViewModel> createViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    key: String? = null,
    extras: CreationExtras,
    qualifier: Qualifier? = null,
    scope: Scope,
    parameters: ParametersDefinition? = null
): T {
    val factory = KoinViewModelFactory(vmClass, scope, qualifier, parameters)
    val provider = ViewModelProvider(viewModelStore, factory, extras)

    // The qualifier's value takes precedence over the explicit key
    return if (qualifier != null) {
        provider[qualifier.value, vmClass.java]
    } else if (key != null) {
        provider[key, vmClass.java]
    } else {
        // With neither a qualifier nor a key, the provider falls back to its default key for the
        // class. Each store then holds one unkeyed instance per class, while a distinct key gives
        // a separate instance.
        provider[vmClass.java]
    }
}
