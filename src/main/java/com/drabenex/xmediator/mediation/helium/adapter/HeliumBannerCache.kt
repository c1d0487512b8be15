/*
 * Holds at most one BannerCached per placement in a process-wide ConcurrentHashMap, so calls from
 * any thread see the same entries. put replaces any earlier entry and get leaves it in place; only
 * remove takes it out.
 */
package com.drabenex.xmediator.mediation.helium.adapter

import com.chartboost.heliumsdk.ad.HeliumBannerAd
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.helium.utils.helium
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

internal object HeliumBannerCache {

    private val bannersByPlacement: ConcurrentMap<String, BannerCached> = ConcurrentHashMap()

    fun get(placement: String): BannerCached? {
        return bannersByPlacement[placement]?.also {
            XMediatorLogger.info(Category.helium) { "Returning cached ad result for $placement" }
        }
    }

    fun put(placement: String, ad: BannerCached) {
        XMediatorLogger.info(Category.helium) { "Storing ad result for $placement" }
        bannersByPlacement[placement] = ad
    }

    /**
     * Returns true only if an entry was present; HeliumBannerAdapter.load() relies on this to fail
     * with ALREADY_USED when nothing is stored.
     */
    fun remove(placement: String): Boolean {
        XMediatorLogger.info(Category.helium) { "Removing ad result for $placement" }
        return bannersByPlacement.remove(placement) != null
    }

    data class BannerCached(
        val banner: HeliumBannerAd,
        val price: Double,
        val winningBidInfo: Map<String, String>,
        val loadId: String?
    )
}
