/*
 * Adds the earned-reward event for rewarded listeners, dispatched through the notifier's executor
 * like every other event.
 */
package com.weldedor.android.xmediator.core.fullscreen

import com.weldedor.android.xmediator.core.api.RewardedAds

internal fun FullscreenEventNotifier<RewardedAds.Listener>.onEarnedReward(placementId: PlacementId) =
    runOnMainThread {
        listeners.forEach { listener ->
            listener.onEarnedReward(placementId)
        }
    }
