/*
 * Keeps a synchronized map from zone id to queued AppLovin ads and a busy flag, so that only one
 * caller holds a zone at a time. setInUse creates a zone's entry and claims it. The queue methods
 * and setNotInUse assume that entry exists and throw otherwise.
 */
package com.drabenex.xmediator.mediation.applovin.utils

import com.applovin.sdk.AppLovinAd
import java.util.HashMap
import java.util.LinkedList

internal class PreloadedAds {
    private val adsByZone: HashMap<String, PreloadedAd> = hashMapOf()

    @Synchronized
    fun dequeueAd(zoneId: String): AppLovinAd? {
        return adsByZone[zoneId]!!.queue.poll()
    }

    @Synchronized
    fun enqueueAd(zoneId: String, appLovinAd: AppLovinAd) {
        adsByZone[zoneId]!!.queue.offer(appLovinAd)
    }

    @Synchronized
    fun hasAd(zoneId: String): Boolean {
        return adsByZone[zoneId]!!.queue.isNotEmpty()
    }

    @Synchronized
    fun setInUse(zoneId: String): Boolean {
        val preloadedAd = adsByZone[zoneId]
            ?: PreloadedAd(false, LinkedList<AppLovinAd>()).also { adsByZone[zoneId] = it }
        // A second claim returns false until setNotInUse clears the flag.
        if (preloadedAd.inUse) return false
        preloadedAd.inUse = true
        return true
    }

    @Synchronized
    fun setNotInUse(zoneId: String) {
        adsByZone[zoneId]!!.inUse = false
    }
}
