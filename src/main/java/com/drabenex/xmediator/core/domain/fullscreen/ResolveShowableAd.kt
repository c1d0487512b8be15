package com.drabenex.xmediator.core.domain.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.CustomProperties
import com.drabenex.xmediator.core.api.listeners.LoadListener
import com.drabenex.xmediator.core.domain.buffer.AdBufferService
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.core.error
import com.drabenex.xmediator.core.domain.core.success
import com.drabenex.xmediator.core.domain.tracking.AdOpportunityTracker
import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallFailure
import java.lang.ref.WeakReference

internal class ResolveShowableAd(
    private val placementId: String,
    private val adType: AdType,
    private val activityWeakReference: WeakReference<Activity>,
    private val test: Boolean = false,
    private val verbose: Boolean = false,
    private val adBufferService: AdBufferService,
) {

    /**
     * Errors from the buffer pass through unchanged; a loaded waterfall is wrapped in a
     * ShowableAd. test and verbose are passed with every request, and the
     * activity stays weakly held so this class never keeps it alive.
     */
    suspend operator fun invoke(
        customProperties: CustomProperties,
        loadListener: LoadListener?,
        loadTracker: AdOpportunityTracker?
    ): Either<WaterfallFailure, ShowableAd> =
        when (val either = adBufferService.getAdBuffered(
            placementId,
            adType,
            activityWeakReference,
            customProperties,
            loadListener,
            loadTracker,
            test,
            verbose
        )) {
            is Either.Error -> either.error.error()
            is Either.Success -> ShowableAd(either.value).success()
        }
}
