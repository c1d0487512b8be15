/*
 * Creates interstitial wrappers for auto-loading placements. Each wrapper pairs a new Interstitial
 * for the placement with the shared event notifier and the caller's auto-loading listener.
 */
package com.weldedor.android.xmediator.core.fullscreen

import com.drabenex.xmediator.core.api.Interstitial
import com.weldedor.android.xmediator.core.api.InterstitialAds
import com.weldedor.android.xmediator.core.di.DIComponent
import com.weldedor.android.xmediator.core.fullscreen.interstitial.InterstitialWrapper

internal class InterstitialFullscreenWrapperFactory(
    private val eventNotifier: FullscreenEventNotifier<InterstitialAds.Listener>,
) : FullscreenWrapperFactory<Interstitial> {
    override fun create(
        placementId: String,
        autoLoadingFullscreenListener: AutoLoadingFullscreenListener,
    ): FullscreenWrapper<Interstitial> =
        InterstitialWrapper(
            placementId = placementId,
            autoLoadingFullscreenListener = autoLoadingFullscreenListener,
            eventNotifier = eventNotifier,
            fullscreen = Interstitial.create(
                DIComponent.activityProvider.provide(),
                placementId,
                DIComponent.test,
                DIComponent.verbose,
            ),
        )
}
