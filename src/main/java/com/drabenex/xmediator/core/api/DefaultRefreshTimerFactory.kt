/*
 * Builds RefreshTimer instances whose visibility input merges app foreground state with one view's
 * visibility. Each call wires the shared AppVisibilityState into a new combined flow for that
 * view.
 */
package com.drabenex.xmediator.core.api

import com.drabenex.xmediator.core.domain.banner.AppVisibility
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.banner.RefreshTimer
import com.drabenex.xmediator.core.domain.banner.ViewVisibility
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.CoroutineContext

/**
 * Unless one is injected, each factory builds its own AppVisibilityState.
 */
internal class DefaultRefreshTimerFactory(
    private val appVisibilityState: AppVisibilityState = AppVisibilityState()
) : RefreshTimerFactory {
    /**
     * The combined flow emits a new boolean whenever either source emits. For example, Foreground
     * with any view state other than Shown yields false.
     */
    override fun create(
        coroutineContext: CoroutineContext,
        taskName: String,
        uuid: String,
        viewVisibilityStateFlow: StateFlow<ViewVisibility>
    ): RefreshTimer {
        // The timer only runs while the app is in the foreground and the view is shown
        val flowVisible = appVisibilityState.appVisibilityFlow.combine(viewVisibilityStateFlow) { foreground, visibility ->
            foreground == AppVisibility.Foreground && visibility == ViewVisibility.Shown
        }
        // The timer gets the derived boolean flow, not the raw sources.
        return RefreshTimer(
            coroutineContext = coroutineContext,
            taskName = taskName,
            visibilityFlow = flowVisible,
            uuid = uuid
        )
    }
}
