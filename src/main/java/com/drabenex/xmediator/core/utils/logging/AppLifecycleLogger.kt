/*
 * Logs when the whole app process moves to the foreground or background, under the APP-LIFECYCLE
 * category. Nothing is logged until subscribeToLifecycleEvents registers the observer on the
 * process lifecycle.
 */
package com.drabenex.xmediator.core.utils.logging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("unused")
class AppLifecycleLogger {

    suspend fun subscribeToLifecycleEvents() {
        // Lifecycle observers must be added on the main thread, so the call switches to
        // Dispatchers.Main.
        withContext(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Its annotated callbacks react to ON_START and ON_STOP of the process as a whole, not of
     * single activities.
     */
    private val lifecycleObserver = object : LifecycleObserver {

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onForeground() {
            XMediatorLogger.info(tag) { "App is now in foreground" }
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onBackground() {
            XMediatorLogger.info(tag) { "App sent to background" }
        }
    }

    private val tag: Category = Category("APP-LIFECYCLE")
}
