/*
 * Tracks which adapter currently holds each placement id in a concurrent map of weak references,
 * so a claim stops counting once its adapter is garbage-collected. add overwrites any earlier
 * holder, and remove drops the entry outright.
 */
package com.drabenex.xmediator.mediation.unity.utils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

internal class PlacementsInUse<Adapter> {

    private val placements = ConcurrentHashMap<String, WeakReference<Adapter>>()

    fun add(placementId: String, adapter: Adapter) {
        placements[placementId] = WeakReference(adapter)
    }

    fun isInUse(placementId: String) =
        placements[placementId]?.get() != null

    fun isSameInstance(placementId: String, adapter: Adapter) =
        placements[placementId]?.get() == adapter

    fun remove(placementId: String) {
        placements.remove(placementId)
    }
}
