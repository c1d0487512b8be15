/*
 * Builds a new AdNotifierDefault for each loaded waterfall, sharing one notifier service and
 * clock. The single-argument overload passes no tracker, so reports become null.
 */
package com.drabenex.xmediator.core.domain.tracking

import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded

internal class AdNotifierProvider(
    private val notifierService: NotifierService,
    private val timeProvider: TimeProvider
) {
    fun get(waterfallLoaded: WaterfallLoaded): AdNotifier = get(waterfallLoaded, null)

    fun get(waterfallLoaded: WaterfallLoaded, adOpportunityTracker: AdOpportunityTracker?): AdNotifier =
        AdNotifierDefault(
            waterfallLoaded,
            notifierService,
            timeProvider,
            adOpportunityTracker
        )
}
