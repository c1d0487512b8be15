/*
 * An immutable tracker snapshot whose durations stay null until a check.
 */
package com.drabenex.xmediator.core.domain.tracking

import kotlin.time.Duration

data class AdOpportunityReport(
    val readyChecks: Int,
    val notReadyChecks: Int,
    val failToShows: Int,
    val timeUntilFirstCheck: Duration?,
    val timeUntilLastCheck: Duration?,
)
