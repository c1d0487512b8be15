package com.drabenex.xmediator.core.domain.buffer.utils

import android.app.Activity
import android.app.Application
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.buffer.entities.Placement
import com.drabenex.xmediator.core.domain.tracking.LoadResultNotifier
import com.drabenex.xmediator.core.domain.waterfall.actions.ResolveWaterfallInterface
import java.lang.ref.WeakReference

/**
 * The waterfall resolution of one buffer load; its results go to the load's notifier, or to a new
 * notifier service when the load has none.
 */
internal object ResolveWaterfallFactory {
    fun createResolveWaterfall(
        placement: Placement,
        requestId: String,
        application: Application,
        activityRef: WeakReference<Activity>,
        adBufferLoadResultNotifier: LoadResultNotifier?,
        testMode: Boolean,
        verboseLog: Boolean,
    ): ResolveWaterfallInterface = DIComponent.createResolveWaterfall(
        placementId = placement.placementId,
        adType = placement.adType,
        uuid = requestId,
        application = application,
        activityWeakReference = activityRef,
        loadResultNotifier = adBufferLoadResultNotifier ?: DIComponent.createNotifierService(requestId),
        test = testMode,
        verbose = verboseLog,
    )
}
