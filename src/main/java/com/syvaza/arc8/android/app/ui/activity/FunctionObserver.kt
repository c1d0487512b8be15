/*
 * Adapts a plain lambda to a LiveData Observer and forwards every emitted value unchanged.
 */
package com.syvaza.arc8.android.app.ui.activity

import androidx.lifecycle.Observer

class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
