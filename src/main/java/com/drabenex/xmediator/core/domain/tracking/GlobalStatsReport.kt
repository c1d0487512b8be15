package com.drabenex.xmediator.core.domain.tracking

/**
 * Stats about the whole install, sent with init and error reports; null while lifetime stats are
 * off.
 */
data class GlobalStatsReport(
    val lifetimeStatsReport: LifetimeStatsReport?,
)
