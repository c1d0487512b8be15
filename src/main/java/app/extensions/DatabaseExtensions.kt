package app.extensions

import android.content.ComponentCallbacks
import org.koin.core.scope.Scope
import di.AppGraph

/**
 * Looked up on each access, returning the current graph's root scope.
 */
val ComponentCallbacks.database: Scope
    get() = AppGraph.current().registry().rootScope()
