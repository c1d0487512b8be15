package com.drabenex.xmediator.core.infrastructure.errortracking.crash.domain.repository

import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport

/**
 * Crash and ANR reports kept until they are sent. save runs while the app is crashing, so it
 * writes at once.
 */
internal interface ErrorReportsRepository {
    fun save(errorReport: ErrorReport)

    fun findAll(): List<ErrorReport>

    fun delete(errorReport: ErrorReport)
}
