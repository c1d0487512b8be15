package com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.domain.repository

import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport

/**
 * The native crashes the system recorded for this app that were not reported yet.
 */
internal interface NativeCrashesRepository {
    suspend fun findNotReported(): List<ErrorReport>

    suspend fun setReported(report: ErrorReport)
}
