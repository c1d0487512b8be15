package com.drabenex.xmediator.core.domain.buffer.entities

import com.drabenex.xmediator.core.domain.waterfall.entities.request.AdType

/**
 * How many ads of a placement the buffer keeps loaded, and in which order placements are filled.
 * A lazy placement is loaded only once an ad is first asked for.
 */
data class PlacementConfiguration(
    val placement: Placement,
    val bufferSize: Int,
    val priority: Int,
    val isLazyLoad: Boolean,
) {
    val adType: AdType
        get() = placement.adType
}
