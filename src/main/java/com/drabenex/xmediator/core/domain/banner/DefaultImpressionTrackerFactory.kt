/*
 * Builds a separate ImpressionTracker for each uuid, with its own CoroutineDispatchers and a new
 * scope on that instance's computation dispatcher.
 */
package com.drabenex.xmediator.core.domain.banner

import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope

internal class DefaultImpressionTrackerFactory : ImpressionTrackerFactory {

    override fun create(uuid: String): ImpressionTracker {
        val dispatchers = CoroutineDispatchers()
        return ImpressionTracker(
            coroutineScope = CoroutineScope(dispatchers.computation),
            dispatchers = dispatchers,
            taskName = "Impression tracker",
            uuid = uuid,
        )
    }
}
