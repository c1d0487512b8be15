/*
 * Keeps at most one eCPM callback per placement id in a concurrent map. A new subscribe replaces
 * any earlier callback, and updates for placements with no callback are dropped.
 */
package com.weldedor.android.xmediator.core.domain.context

import java.util.concurrent.ConcurrentHashMap

class NotifiedEcpmService(
    private val mutableMap: ConcurrentHashMap<String, (Float) -> Unit> = ConcurrentHashMap()
) {

    fun notifiedUpdate(placementId: String, ecpm: Float) {
        mutableMap[placementId]?.invoke(ecpm)
    }

    fun subscribe(placementId: String, function: (Float) -> Unit) {
        mutableMap[placementId] = function
    }

    fun unsubscribe(placementId: String) {
        mutableMap.remove(placementId)
    }
}
