/*
 * Wraps a lambda as a LiveData Observer; through FunctionAdapter, equals and hashCode follow the
 * wrapped function, so two wrappers of one lambda instance count as the same observer.
 */
package com.syvaza.arc8.android.app.ui.view

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapter для LiveData<T>.observe(owner, LiveDataFunctionObserver { value -> ... })
internal class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    // Переопределяем equals()
    override fun equals(other: Any?): Boolean {
        // Any Observer that also implements FunctionAdapter with an equal delegate matches,
        // whatever its class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    // Переопределяем hashCode()
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
