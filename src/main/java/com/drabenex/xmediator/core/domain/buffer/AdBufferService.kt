/*
 * Declares the entry points of the fullscreen ad buffer: start sets up buffering from a
 * configuration, and getAdBuffered is the suspending call that returns a waterfall result for one
 * placement.
 */
package com.drabenex.xmediator.core.domain.buffer

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.tracking.AdOpportunityTracker
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallLoaded
import java.lang.ref.WeakReference

/**
 * Hands out loaded fullscreen ads: from the buffer once it is started, by a direct load otherwise.
 */
internal interface AdBufferService {
    /**
     * The result is an Either of a waterfall failure or a loaded waterfall. The Activity is held
     * through a WeakReference, so a pending request does not keep it from being collected.
     */
    suspend fun getAdBuffered(
        placementId: String,
        adType: AdType,
        activityWeakReference: WeakReference<Activity>,
        customProperties: CustomProperties,
        loadListener: LoadListener?,
        adOpportunityTracker: AdOpportunityTracker?,
        testMode: Boolean,
        verboseMode: Boolean,
    ): Either<WaterfallFailure, WaterfallLoaded>

    /**
     * The testMode and verboseMode flags are passed here and again on each getAdBuffered call.
     */
    fun start(
        testMode: Boolean,
        verboseMode: Boolean,
        activityWeakReference: WeakReference<Activity>,
        bufferConfiguration: BufferConfiguration,
    )
}
