/*
 * Fans out fullscreen ad events to registered listeners. Every call goes through a single
 * executor, which defaults to the main thread, and that includes adding and removing listeners.
 * With the default executor, posted tasks run in order. A listener added before an event is raised
 * therefore receives that event, and the plain mutable set is only touched on that thread.
 */
package com.weldedor.android.xmediator.core.fullscreen

import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.api.entities.ShowError
import com.weldedor.android.xmediator.core.api.FullscreenListener
import java.util.concurrent.Executor

internal class FullscreenEventNotifier<T : FullscreenListener>(
    private val executor: Executor = MainThreadExecutor(),
) {
    internal fun runOnMainThread(runnable: () -> Unit) =
        executor.execute {
            runnable()
        }

    /**
     * It is visible within the module so that extensions such as onEarnedReward can dispatch over
     * it from inside runOnMainThread.
     */
    internal val listeners: MutableSet<T> = mutableSetOf()

    fun addListener(listener: T) = runOnMainThread { listeners.add(listener) }

    fun removeListener(listener: T) = runOnMainThread { listeners.remove(listener) }

    fun onDismissed(placementId: PlacementId) = runOnMainThread {
        listeners.forEach { listener ->
            listener.onDismissed(placementId)
        }
    }

    fun onFailedToShow(
        placementId: PlacementId,
        showError: ShowError,
    ) = runOnMainThread {
        listeners.forEach { listener ->
            listener.onFailedToShow(placementId, showError)
        }
    }

    fun onShowed(placementId: PlacementId) = runOnMainThread {
        listeners.forEach { listener ->
            listener.onShowed(placementId)
        }
    }

    fun onClicked(placementId: PlacementId) = runOnMainThread {
        listeners.forEach { listener ->
            listener.onClicked(placementId)
        }
    }

    fun onLoaded(placementId: PlacementId, loadResult: LoadResult) = runOnMainThread {
        listeners.forEach { listener ->
            listener.onLoaded(placementId, loadResult)
        }
    }

    fun onImpression(impressionData: ImpressionData) = runOnMainThread {
        // The placement id is taken from the impression data itself rather than from a separate
        // argument.
        listeners.forEach { listener ->
            listener.onImpression(impressionData.placementId, impressionData)
        }
    }
}
