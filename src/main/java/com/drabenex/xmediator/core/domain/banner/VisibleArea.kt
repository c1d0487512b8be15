/*
 * Models a minimum visible area as an absolute point count or a percentage.
 */
package com.drabenex.xmediator.core.domain.banner

sealed class VisibleArea {
    data class Points(val value: Long) : VisibleArea()
    data class Percentage(val value: Float) : VisibleArea()

    companion object {
        /**
         * Points win when both values are given; with both null, from(null, null) yields the
         * default Points(1).
         */
        fun from(visibleAreaPoints: Long?, visibleAreaPercentage: Float?): VisibleArea =
            when {
                visibleAreaPoints != null -> Points(visibleAreaPoints)
                visibleAreaPercentage != null -> Percentage(visibleAreaPercentage)
                else -> ViewabilityConfiguration.default.minVisibleArea
            }
    }
}
