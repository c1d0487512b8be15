/*
 * Contract for building a RefreshTimer from a coroutine context, task name, uuid and a view's
 * visibility state flow.
 */
package com.drabenex.xmediator.core.api

import com.drabenex.xmediator.core.domain.banner.RefreshTimer
import com.drabenex.xmediator.core.domain.banner.ViewVisibility
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

internal interface RefreshTimerFactory {
    fun create(
        coroutineContext: CoroutineContext,
        taskName: String,
        uuid: String,
        viewVisibilityStateFlow: StateFlow<ViewVisibility>
    ): RefreshTimer
}
