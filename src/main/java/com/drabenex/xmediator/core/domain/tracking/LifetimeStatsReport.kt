/*
 * Lifetime stats of the install; privacyConsentDuration is null when not known.
 */
package com.drabenex.xmediator.core.domain.tracking

import kotlin.time.Duration

data class LifetimeStatsReport(
    val lifetimeDuration: Duration,
    val timeSinceLastActivity: Duration,
    val sessionCount: Int,
    val privacyConsentDuration: Duration?,
)
