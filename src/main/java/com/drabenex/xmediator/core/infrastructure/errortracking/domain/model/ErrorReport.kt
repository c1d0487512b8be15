package com.drabenex.xmediator.core.infrastructure.errortracking.domain.model

import java.util.Date

/**
 * Aggregated model to represent a report to be collected.
 */
internal class ErrorReport(
    val id: String,
    val type: String,
    @Deprecated("timestamp is now used for date and time of error")
    val date: Date?,
    val timestamp: Long,
    val component: String?,
    val message: String?,
    val threadCount: Int?,
    val stacktrace: String?,
    val toggles: Set<String>?
)
