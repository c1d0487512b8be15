/*
 * Keeps at most one FullscreenCached per placement in a process-wide ConcurrentHashMap shared
 * across threads. put overwrites an earlier entry for the same placement and get does not consume
 * it, so entries stay until remove is called.
 */
package com.drabenex.xmediator.mediation.helium.adapter

import com.chartboost.heliumsdk.ad.ChartboostMediationFullscreenAd
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.helium.utils.helium
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

internal object HeliumFullscreenCache {

    private val fullscreensByPlacement: ConcurrentMap<String, FullscreenCached> = ConcurrentHashMap()

    fun get(placement: String): FullscreenCached? {
        return fullscreensByPlacement[placement]?.also {
            XMediatorLogger.info(Category.helium) { "Returning cached ad result for $placement" }
        }
    }

    fun put(placement: String, ad: FullscreenCached) {
        XMediatorLogger.info(Category.helium) { "Storing ad result for $placement" }
        fullscreensByPlacement[placement] = ad
    }

    /**
     * Unlike the banner cache, this returns nothing, so a caller cannot tell whether an entry was
     * present; removing a missing placement only logs.
     */
    fun remove(placement: String) {
        XMediatorLogger.info(Category.helium) { "Removing ad result for $placement" }
        fullscreensByPlacement.remove(placement)
    }

    data class FullscreenCached(
        val fullscreen: ChartboostMediationFullscreenAd,
        val price: Double,
        val loadId: String?
    )
}
