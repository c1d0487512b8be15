/*
 * Keeps one placement's fullscreen ad loaded by owning a single wrapper and reacting to its
 * callbacks. A dismissal or failed show reloads at once, a failed load reloads through RetryLoad,
 * and a successful load resets the retry state. It also tracks the loaded ad's eCPM for
 * FullscreenAds to compare.
 */
package com.weldedor.android.xmediator.core.fullscreen

import android.app.Activity
import com.drabenex.xmediator.core.api.entities.LoadResult
import com.drabenex.xmediator.core.domain.core.RetryLoad
import com.drabenex.xmediator.core.domain.waterfall.entities.result.WaterfallType
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.weldedor.android.xmediator.core.domain.context.NotifiedEcpmService

internal class AutoLoadingFullscreen<T>(
    private val wrapperFactory: FullscreenWrapperFactory<T>,
    private val placementId: String,
    private val retry: RetryLoad,
    private val ecpmService: NotifiedEcpmService,
) : AutoLoadingFullscreenListener {

    private var wrapper: FullscreenWrapper<T>? = null

    fun load() {
        logInfo("started loading")
        // The old wrapper is destroyed before it is replaced, and eCPM is zeroed so no stale value
        // is reported while loading.
        wrapper?.destroy()
        ecpm = 0f
        wrapper = wrapperFactory.create(placementId, this)
        wrapper?.load()
    }

    fun show(activity: Activity) {
        wrapper?.show(activity)
    }

    override fun onDismissed() {
        logInfo("ad was dismissed")
        load()
    }

    override fun onFailedToLoad() {
        logInfo("failed to load")
        // The reload goes through RetryLoad, so failures follow its configured retry policy
        // instead of looping immediately.
        retry {
            logDebug("will retry")
            load()
        }
    }

    override fun onFailedToShow() {
        logInfo("failed to show")
        load()
    }

    fun isReady(): Boolean = wrapper?.isReady() ?: false

    var ecpm: Float = 0f
        private set

    override fun onLoaded(loadResult: LoadResult) {
        logInfo("loaded. lid: ${loadResult.lifecycleId}, wid: ${loadResult.waterfallId}")

        val waterfallType = loadResult.extras["waterfall_type"]

        // The comparison uses the enum name against the extras value; a missing key counts as not
        // fast.
        val isFastInstance = waterfallType == WaterfallType.FAST.name
        if (isFastInstance) {
            logInfo("fast instance loaded")
            ecpm = 0f
            // the eCPM of a fast instance arrives later through the notified eCPM service
            ecpmService.subscribe(placementId, ::updateEcpm)
        } else {
            ecpm = loadResult.successResultOrNull()?.information?.ecpm ?: 0f
        }
        retry.reset()
    }

    private fun updateEcpm(newEcpm: Float) {
        // The subscription is dropped after the first value, so each subscription yields one
        // update.
        ecpm = newEcpm
        logDebug("update ecpm")
        ecpmService.unsubscribe(placementId)
    }

    private fun logInfo(message: String) {
        XMediatorLogger.info(Category.autoloadingAd) { "$placementId $message" }
    }

    private fun logDebug(message: String) {
        XMediatorLogger.debug(Category.autoloadingAd) { "$placementId $message" }
    }
}
