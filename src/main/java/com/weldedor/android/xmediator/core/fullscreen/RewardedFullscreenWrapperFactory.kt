/*
 * Builds one RewardedWrapper per create call around a newly created Rewarded. The activity and the
 * test and verbose flags are read from DIComponent at that moment. The wrapper sets its listener
 * in its constructor, so the new Rewarded reports to it from the start.
 */
package com.weldedor.android.xmediator.core.fullscreen

import com.drabenex.xmediator.core.api.Rewarded
import com.weldedor.android.xmediator.core.api.RewardedAds
import com.weldedor.android.xmediator.core.di.DIComponent
import com.weldedor.android.xmediator.core.fullscreen.rewarded.RewardedWrapper

/**
 * Every load gets a new Rewarded, while all wrappers share one notifier, so app listeners hear
 * events for every placement.
 */
internal class RewardedFullscreenWrapperFactory(
    private val eventNotifier: FullscreenEventNotifier<RewardedAds.Listener>,
) : FullscreenWrapperFactory<Rewarded> {
    /**
     * The activity comes from whichever provider DIComponent holds and may be null; it is passed
     * on as given.
     */
    override fun create(
        placementId: String,
        autoLoadingFullscreenListener: AutoLoadingFullscreenListener,
    ): FullscreenWrapper<Rewarded> =
        RewardedWrapper(
            placementId = placementId,
            autoLoadingFullscreenListener = autoLoadingFullscreenListener,
            eventNotifier = eventNotifier,
            fullscreen = Rewarded.create(
                DIComponent.activityProvider.provide(),
                placementId,
                DIComponent.test,
                DIComponent.verbose,
            ),
        )
}
