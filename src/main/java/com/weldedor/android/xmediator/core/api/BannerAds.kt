/*
 * Public entry point that keeps one banner wrapper per placement id in a concurrent map. Each
 * wrapper is built by the factory and stored so later getView and load calls can find it. create
 * builds a wrapper and loads it immediately. Listener registration is forwarded to the event
 * notifier, which delivers the Listener callbacks. getView and load on a placement never passed to
 * create only log a warning.
 */
package com.weldedor.android.xmediator.core.api

import android.view.View
import com.drabenex.xmediator.core.api.Banner
import com.drabenex.xmediator.core.api.entities.ImpressionData
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.banner.BannerEventNotifier
import com.weldedor.android.xmediator.core.banner.BannerWrapper
import com.weldedor.android.xmediator.core.banner.BannerWrapperFactory
import java.util.concurrent.ConcurrentHashMap

class BannerAds(
    private val eventNotifier: BannerEventNotifier,
    private val bannerWrapperFactory: BannerWrapperFactory
) {

    /**
     * Keyed by placement id; this class adds entries but never removes them.
     */
    private val wrappers: MutableMap<String, BannerWrapper> =
        ConcurrentHashMap()

    fun addListener(listener: Listener) {
        XMediatorLogger.debug(Category.bannerCategory()) { "Called #addListener: $listener" }
        eventNotifier.addListener(listener)
    }

    fun create(
        placementId: String,
        size: Banner.Size
    ) {
        XMediatorLogger.info(Category.bannerCategory()) { "Creating with placementId $placementId, size: $size" }
        // A second create for the same id is ignored and keeps the first wrapper, even when the
        // requested size differs.
        if (hasWrapper(placementId)) {
            XMediatorLogger.warning(Category.bannerCategory()) { "Duplicate creation of banner with placementId $placementId" }
            return
        }
        val wrapper = bannerWrapperFactory.create(placementId, size)
        // The wrapper is stored only after load returns, so if load throws, nothing is stored and
        // create can be called again for that id.
        wrapper.load()
        wrappers[placementId] = wrapper
    }

    fun getView(placementId: String): View? {
        XMediatorLogger.debug(Category.bannerCategory()) { "Called #getView of banner with placementId $placementId" }
        val wrapper = wrappers[placementId]
        if (wrapper == null) {
            XMediatorLogger.warning(Category.bannerCategory()) {
                "Can't get view of banner with placementId $placementId that was not requested"
            }
        }
        // Null when the id is unknown; otherwise whatever the wrapper returns.
        return wrapper?.getView()
    }

    fun load(
        placementId: String
    ) {
        // With the toggle off, the call does nothing at all, not even logging.
        if (XMediatorToggles.isAllowBannerReloadingEnabled) {
            XMediatorLogger.info(Category.bannerCategory()) { "Manual load with placementId $placementId" }
            val wrapper = wrappers[placementId]
            if (wrapper == null) {
                XMediatorLogger.warning(Category.bannerCategory()) {
                    "Can't load banner with placementId $placementId that was not requested"
                }
                return
            }
            wrapper.load()
        }
    }

    fun removeListener(listener: Listener) {
        XMediatorLogger.debug(Category.bannerCategory()) { "Called #removeListener: $listener" }
        eventNotifier.removeListener(listener)
    }

    private fun hasWrapper(placementId: String) = wrappers[placementId] != null

    /**
     * Implementers must supply onImpression; onLoaded and onClicked default to doing nothing.
     */
    interface Listener {

        fun onImpression(placementId: String, impressionData: ImpressionData)
        fun onLoaded(placementId: String, loadResult: LoadResult) {}
        fun onClicked(placementId: String) {}
    }
}
