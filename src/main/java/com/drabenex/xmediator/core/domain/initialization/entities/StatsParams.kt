/*
 * Mirrors Stats as a separate parameter type with identical hour fields.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

internal data class StatsParams(
    val historyHours: Int,
    val maxHistoryHours: Int
) {

    companion object {

        /**
         * Copies both hour values across unchanged, field by field.
         */
        fun fromStats(stats: Stats): StatsParams {
            return StatsParams(
                historyHours = stats.historyHours,
                maxHistoryHours = stats.maxHistoryHours
            )
        }
    }
}
