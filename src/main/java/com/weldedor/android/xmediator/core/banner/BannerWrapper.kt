/*
 * Ties one mediation Banner to a placement id. When it is built, it installs a listener on the
 * banner so that clicks, impressions and loads reach the shared BannerEventNotifier tagged with
 * that id.
 */
package com.weldedor.android.xmediator.core.banner

import android.view.View
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadError
import com.drabenex.xmediator.core.api.entities.LoadResult

class BannerWrapper(private val eventNotifier: BannerEventNotifier, private val placementId: String, private val banner: Banner) {

    init {
        // This assignment overwrites any listener the banner already had; setting another later
        // would cut the notifier off.
        banner.listener = object : Banner.Listener {
            override fun onClicked() {
                eventNotifier.onClicked(placementId)
            }

            override fun onFailedToLoad(loadError: LoadError, loadResult: LoadResult?) {
                // not implemented
            }

            override fun onImpression(impressionData: ImpressionData) {
                eventNotifier.onImpression(placementId, impressionData)
            }

            override fun onLoaded(loadResult: LoadResult) {
                eventNotifier.onLoaded(placementId, loadResult)
            }
        }
    }

    fun load() = banner.load()

    fun getView(): View {
        return banner.view
    }
}
