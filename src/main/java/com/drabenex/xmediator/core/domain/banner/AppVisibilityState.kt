/*
 * Turns the process lifecycle into a flow of foreground and background values. Each collector
 * registers its own observer, receives the current visibility at once, then gets one value per
 * pause or resume, and removes the observer when collection ends. Equal consecutive values are
 * dropped.
 */
package com.drabenex.xmediator.core.domain.banner

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

open class AppVisibilityState(
    processLifecycle: LifecycleOwner = ProcessLifecycleOwner.get()
) {

    val appVisibilityFlow: Flow<AppVisibility> =
        callbackFlow {

            val lifecycleObserver = object : LifecycleObserver {
                @Suppress("Unused")
                @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    trySendBlocking(AppVisibility.Background)
                }

                @Suppress("Unused")
                @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    trySendBlocking(AppVisibility.Foreground)
                }
            }

            processLifecycle.lifecycle.addObserver(lifecycleObserver)

            // This is sent after the observer is added, so a collector starts with a value even if
            // no lifecycle event follows.
            trySendBlocking(
                processLifecycle.toVisibility()
            )

            // Runs when collection is cancelled, so the observer does not outlive its collector.
            awaitClose {
                processLifecycle.lifecycle.removeObserver(lifecycleObserver)
            }
        }.distinctUntilChanged()

    private fun LifecycleOwner.toVisibility(): AppVisibility {
        // Only RESUMED counts as foreground, so STARTED or CREATED map to background.
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            AppVisibility.Foreground
        } else {
            AppVisibility.Background
        }
    }

}
