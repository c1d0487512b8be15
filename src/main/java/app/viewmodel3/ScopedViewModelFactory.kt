/*
 * A Koin ParametersHolder that copies the values of optional caller-supplied parameters. When a
 * SavedStateHandle is requested, it builds one from the ViewModel creation extras instead of
 * looking it up among those values.
 */
package app.viewmodel3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

internal class ScopedViewModelFactory(parameters: (() -> ParametersHolder)?, private val extras: CreationExtras) : ParametersHolder(initValues(parameters)) {
    @Suppress("UNCHECKED_CAST")
    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return createViewModel(clazz) { super.getOrNull<T>(clazz) } as T?
    }

    // A SavedStateHandle is built from the creation extras; any other type goes to the parent holder.
    private fun createViewModel(clazz: KClass<*>, delegate: () -> Any?) =
        if (clazz == SavedStateHandle::class)
            extras.createSavedStateHandle()
        else
            delegate()

    companion object {
        // A null parameters function yields an empty value list. Otherwise the holder's values are
        // copied into a new mutable list.
        private fun initValues(parameters: (() -> ParametersHolder)?): MutableList<Any?> =
            parameters?.invoke()?.values?.toMutableList() ?: mutableListOf()
    }
}
