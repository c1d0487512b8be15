/*
 * Builds the bid-gathering step for one buffered load of a placement.
 */
package com.drabenex.xmediator.core.domain.buffer.utils

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.waterfall.actions.prebid.GetBids
import java.lang.ref.WeakReference

/**
 * The bid gathering of one buffer load.
 */
internal object BidFactory {
    /**
     * Unpacks the placement into its id and ad type, and forwards the request id, application and
     * weak Activity reference unchanged; the third argument to createGetBids is always null.
     */
    fun createBidsDefault(
        placement: Placement,
        requestId: String,
        application: Application,
        activityRef: WeakReference<Activity>,
    ): GetBids = DIComponent.createGetBids(placement.placementId, placement.adType, null, application, activityRef, requestId)
}
