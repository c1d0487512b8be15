/*
 * Concurrent placement-to-ad map backing the typed singleton caches. Each store and removal is
 * logged under the googleC2S category, and reads are logged only on a hit.
 */
package com.drabenex.xmediator.mediation.google_ads.clientbidding.cache

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.mediation.google_ads.utils.googleC2S
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

internal class InMemoryAdCache : GoogleAdsCache<Any> {
    private val map: ConcurrentMap<String, Any> = ConcurrentHashMap<String, Any>()

    override fun get(placement: String): Any? {
        val value = map.get(placement)
        if (value != null) {
            XMediatorLogger.info(Category.googleC2S) { "Returning cached ad result for $placement" }
        }
        return value
    }

    override fun remove(placement: String): Boolean {
        XMediatorLogger.info(Category.googleC2S) { "Removing ad result for $placement" }
        // The log line runs before the lookup, so a removal is logged even when nothing was
        // cached; returns true only if an entry existed.
        return map.remove(placement) != null
    }

    override fun save(placement: String, ad: Any) {
        XMediatorLogger.info(Category.googleC2S) { "Storing ad result for $placement" }
        // Replaces any earlier entry for the same placement.
        map.set(placement, ad)
    }

}
