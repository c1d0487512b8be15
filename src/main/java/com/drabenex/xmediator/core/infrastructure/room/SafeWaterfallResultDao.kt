/*
 * Wraps another WaterfallResultsDao and forwards every call through safe. safe returns the call's
 * result, or, if the call throws, logs a warning and returns a fixed fallback instead.
 */
package com.drabenex.xmediator.core.infrastructure.room

import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlin.coroutines.cancellation.CancellationException

/**
 * The same queries, but a failing database is logged and answers as if empty.
 */
internal class SafeWaterfallResultDao(private val dao: WaterfallResultsDao) : WaterfallResultsDao {
    /**
     * The fallbacks are Unit for inserts and deletes, an empty list for list queries, null for the
     * MAX lookups and 0 for the lifecycle count.
     */
    override suspend fun addResult(result: WaterfallResultEntity) = safe(Unit) { dao.addResult(result) }

    override suspend fun getEcpmsById(placementId: String, fromDate: Long) =
        safe(emptyList()) { dao.getEcpmsById(placementId, fromDate) }

    override suspend fun getTimestampLastCall(placementId: String) = safe(null) { dao.getTimestampLastCall(placementId) }

    override suspend fun getLastResults(placementId: String, limit: Int) =
        safe(emptyList()) { dao.getLastResults(placementId, limit) }

    override suspend fun getResultsPreviousSessions(placementId: String, sessionCounter: Long, sessions: Int) =
        safe(emptyList()) { dao.getResultsPreviousSessions(placementId, sessionCounter, sessions) }

    override suspend fun getResultsCurrentSessions(placementId: String, sessionCounter: Long, limit: Int) =
        safe(emptyList()) { dao.getResultsCurrentSessions(placementId, sessionCounter, limit) }

    override suspend fun getLifecycleCount(sessionCounter: Long, placementId: String) =
        safe(0) { dao.getLifecycleCount(sessionCounter, placementId) }

    override suspend fun getLastSessionCount() = safe(null) { dao.getLastSessionCount() }

    override suspend fun deleteOutdatedResults(maxDate: Long) = safe(Unit) { dao.deleteOutdatedResults(maxDate) }

    override suspend fun deleteOutdatedImpression(maxDate: Long) = safe(Unit) { dao.deleteOutdatedImpression(maxDate) }

    /**
     * CancellationException is rethrown before the general catch, so coroutine cancellation still
     * propagates. Without that, the Throwable branch would swallow it and return the fallback from
     * a cancelled coroutine.
     */
    private suspend fun <T> safe(fallback: T, block: suspend () -> T): T =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Only the exception's message is logged, not its stack trace.
            XMediatorLogger.warning { "(SafeWaterfallResultDao) ${t.message}" }
            fallback
        }
}
