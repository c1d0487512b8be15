/*
 * Supplies main, IO and default coroutine contexts through open properties that subclasses may
 * override, each resolved lazily on first read.
 */
package com.drabenex.xmediator.core.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

open class CoroutineDispatchers {
    private val mainDispatcher = lazy { Dispatchers.Main }
    private val ioDispatcher = lazy { Dispatchers.IO }
    private val computationDispatcher = lazy { Dispatchers.Default }

    open val main: CoroutineContext
        get() = mainDispatcher.value

    open val IO: CoroutineContext
        get() = ioDispatcher.value

    open val computation: CoroutineContext
        get() = computationDispatcher.value
}
