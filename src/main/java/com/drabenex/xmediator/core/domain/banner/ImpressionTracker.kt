/*
 * Decides whether a banner earns an impression by polling its visibility every configured interval
 * and timing how long one state lasts. startTracking launches a main-dispatcher coroutine that
 * maps app foreground and background to resume and pause, and a computation-dispatcher loop that
 * calls onViewabilityTick unless paused. A completed timer sends one result to the callback and
 * cancels both coroutines.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class ImpressionTracker(
    private val coroutineScope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
    private val taskName: String,
    private val uuid: String,
    private val appVisibilityState: AppVisibilityState = AppVisibilityState()
) {

    private var viewabilityJob: Job? = null
    private var elapsedTime: ElapsedTime? = null
    private var viewable: Viewable? = null
    private var viewabilityConfiguration: ViewabilityConfiguration? = null
    private var onImpressionResultCallback: ((ImpressionResult) -> Unit)? = null
    /**
     * Atomic because pause and resume run on the main dispatcher while the polling loop reads it
     * on the computation dispatcher.
     */
    private val isPaused = AtomicBoolean(false)
    private var visibility: BannerVisibility = BannerVisibility.Hidden
    /**
     * Cleared on the first reading that differs from Hidden; until then finishTracking reports
     * nothing.
     */
    private var awaitingFirstUpdate = true
    private var visibilityJob: Job? = null

    private fun notifyIfComplete() {
        if (elapsedTime?.completed() == true) {
            logDebug { "Triggering impression callback()" }
            onImpressionResultCallback?.invoke(computeImpressionResult())
            stopTracking()
        }
    }

    private fun computeImpressionResult(): ImpressionResult {
        // Visibility is read again here rather than taken from the stored state, so a completed
        // Obstructed timer, or a missing viewable, yields Obstructed.
        val viewableVisibility = viewable?.visibilityFor(viewabilityConfiguration!!.minVisibleArea)
        return if (viewableVisibility == BannerVisibility.Visible) {
            ImpressionResult.Success
        } else {
            XMediatorLogger.debug(category = Category.Banner) { "($uuid) $taskName: Obstructed by ${(viewable as? BannerView)?.obstructingViewInfo}" }
            ImpressionResult.Error.Obstructed
        }
    }

    /**
     * Cancels both coroutines, so no further ticks or pause and resume calls follow a delivered
     * result.
     */
    private fun stopTracking() {
        elapsedTime?.reset()
        viewabilityJob?.cancel()
        viewabilityJob = null
        visibilityJob?.cancel()
        visibilityJob = null
    }

    /**
     * Replacing the object drops progress from the previous state; Hidden leaves no timer, so
     * nothing accumulates while hidden.
     */
    private fun updateElapsedTime() {
        elapsedTime = when (visibility) {
            BannerVisibility.Hidden -> null
            BannerVisibility.Visible -> ElapsedTime(
                viewabilityConfiguration!!.time,
                viewabilityConfiguration!!.interval
            )
            BannerVisibility.Obstructed -> ElapsedTime(
                viewabilityConfiguration!!.viewErrorThreshold,
                viewabilityConfiguration!!.interval
            )
        }
    }

    /**
     * Order matters: a state change swaps the timer before it is advanced, and completion is
     * checked on the same tick.
     */
    internal fun onViewabilityTick() {
        updateVisibility()
        elapsedTime?.increase()
        notifyIfComplete()
    }

    private fun updateVisibility() {
        val viewVisibility = viewable?.visibilityFor(viewabilityConfiguration!!.minVisibleArea)
        // A null reading or an unchanged state keeps the current timer running; starting from
        // Hidden, only a Visible or Obstructed reading creates one.
        if (viewVisibility != null && viewVisibility != visibility) {
            visibility = viewVisibility
            awaitingFirstUpdate = false
            updateElapsedTime()
        }
    }

    fun finishTracking() {
        // Reports NotEnoughViewingTime only if a visible or obstructed state was seen and the loop
        // has not already stopped after a result.
        if (!awaitingFirstUpdate && viewabilityJob != null) {
            onImpressionResultCallback?.invoke(ImpressionResult.Error.NotEnoughViewingTime)
        }
        stopTracking()
    }

    fun pause() {
        logDebug { "pause()" }
        isPaused.set(true)
        // Because of this reset, time gathered before going to the background does not carry over
        // after resume.
        elapsedTime?.reset()
    }

    fun resume() {
        logDebug { "resume()" }
        isPaused.set(false)
    }

    fun startTracking(
        viewable: Viewable,
        config: ViewabilityConfiguration,
        callback: (ImpressionResult) -> Unit
    ) {
        logDebug { "startTracking [config=$config]" }

        this.viewable = viewable
        this.viewabilityConfiguration = config
        this.onImpressionResultCallback = callback

        visibilityJob = coroutineScope.launch(dispatchers.main) {
            appVisibilityState
                .appVisibilityFlow
                .onEach {
                    when (it) {
                        AppVisibility.Foreground -> resume()
                        AppVisibility.Background -> pause()
                        else -> Unit // no-op
                    }
                }
                .collect()
        }

        viewabilityJob = coroutineScope.launch(dispatchers.computation) {
            while (isActive) {
                delay(config.interval)
                // Ticks are skipped, not queued, while paused; the loop still waits one interval
                // per pass.
                if (!isPaused.get()) {
                    onViewabilityTick()
                }
            }
        }
    }

    private fun logDebug(message: () -> String) {
        XMediatorLogger.debug(category = Category.Banner) { "($uuid) $taskName: ${message.invoke()}" }
    }
}
