/*
 * Builds a BannerWrapper for each placement, all sharing one notifier. The activity and the test
 * and verbose flags are read from DIComponent at each call.
 */
package com.weldedor.android.xmediator.core.banner

import com.drabenex.xmediator.core.api.Banner
import com.weldedor.android.xmediator.core.di.DIComponent

class BannerWrapperFactory(private val eventNotifier: BannerEventNotifier) {
    fun create(placementId: String, size: Banner.Size): BannerWrapper {
        val activityProvider = DIComponent.activityProvider
        return BannerWrapper(
            eventNotifier,
            placementId,
            Banner.create(activityProvider.provide(), placementId, size, DIComponent.test, DIComponent.verbose)
        )
    }
}
