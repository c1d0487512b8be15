/*
 * Gives every ComponentCallbacks a database property that returns its Koin scope, looked up
 * through getKoinScope on each read.
 */
package app.extensions

import android.content.ComponentCallbacks
import org.koin.core.scope.Scope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
val ComponentCallbacks.database: Scope
    get() = getKoinScope()
