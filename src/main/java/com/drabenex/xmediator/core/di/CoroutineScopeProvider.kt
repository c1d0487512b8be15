/*
 * Each call builds a new coroutine scope on a new IO dispatcher; the companion keeps a single
 * provider for other code to call.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope

internal class CoroutineScopeProvider : () -> CoroutineScope {
    override operator fun invoke(): CoroutineScope {
        return CoroutineScope(CoroutineDispatchers().IO)
    }
    companion object {
        val instance = CoroutineScopeProvider()
    }
}
