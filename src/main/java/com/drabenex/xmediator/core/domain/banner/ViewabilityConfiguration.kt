/*
 * Holds viewability settings. default supplies fallback values, and its minVisibleArea of one
 * point is what VisibleArea.from returns when neither points nor percentage are given.
 */
package com.drabenex.xmediator.core.domain.banner

data class ViewabilityConfiguration(
    val time: Long,
    val interval: Long,
    val minVisibleArea: VisibleArea,
    val useNetworkCallback: Boolean,
    val viewErrorThreshold: Long
) {
    companion object {
        val default = ViewabilityConfiguration(
            time = 1000,
            interval = 100,
            minVisibleArea = VisibleArea.Points(1),
            useNetworkCallback = false,
            viewErrorThreshold = 1000
        )
    }
}
