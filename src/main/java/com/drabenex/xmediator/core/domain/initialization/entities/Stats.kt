/*
 * Holds a current and a maximum count of history hours.
 */
package com.drabenex.xmediator.core.domain.initialization.entities

internal data class Stats(
    val historyHours: Int,
    val maxHistoryHours: Int
)
