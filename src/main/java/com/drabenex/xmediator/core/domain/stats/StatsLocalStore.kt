/*
 * Keeps a local history of waterfall results per placement and turns it into eCPM statistics for
 * ad requests. Each new result is stored with the current time and session number, and then that
 * placement's cached history stats are rebuilt so getAdStats sees the new result. The session
 * number comes from the highest stored session plus one. It is computed at construction and again
 * on session changes when the client-session toggle is on. start prunes rows older than the
 * configured history window. Most database work runs on the injected coroutine context.
 */
package com.drabenex.xmediator.core.domain.stats

import android.content.Context

import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.initialization.SessionChangeObserver
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.infrastructure.repositories.SessionParamsRepositoryDefault
import com.drabenex.xmediator.core.infrastructure.room.SafeWaterfallResultDao
import com.drabenex.xmediator.core.infrastructure.room.WaterfallResultsDao
import com.drabenex.xmediator.core.infrastructure.room.XMediatorDatabase
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import kotlin.coroutines.CoroutineContext
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Instances come only from createInstance, and each one registers itself as a session observer as
 * soon as it is built.
 */
internal class StatsLocalStore private constructor(
    database: XMediatorDatabase,
    sessionManager: SessionManager,
    private val coroutineContext: CoroutineContext,
    private val getEpochHoursFromNow: (hours: Int) -> Long,
    internal val timeProvider: TimeProvider = DIComponent.standardClockTimeProvider
) : SessionChangeObserver {
    companion object {
        /**
         * Returns null when the local-stats toggle is off, so callers must handle a missing store.
         */
        fun createInstance(
            context: Context,
            sessionManager: SessionManager,
            database: XMediatorDatabase = XMediatorDatabase.getInstance(context),
            coroutineDispatchers: CoroutineContext = CoroutineDispatchers().IO,
            getEpochHoursFromNow: (hours: Int) -> Long = com.drabenex.xmediator.core.utils.getEpochHoursFromNow()
        ): StatsLocalStore? =
            if (XMediatorToggles.statsLocalEnabled) {
                StatsLocalStore(
                    database,
                    sessionManager,
                    coroutineDispatchers,
                    getEpochHoursFromNow
                )
            } else {
                null
            }
    }

    /**
     * Holds 0 until the asynchronous refresh finishes, so results added before then are stamped
     * with session 0.
     */
    internal val sessionCount: AtomicLong = AtomicLong(0)
    /**
     * The DAO is picked once at construction, and every query in this class goes through it.
     */
    internal val waterfallResultsDao: WaterfallResultsDao =
        if (XMediatorToggles.isSafeDataBaseEnabled) {
            SafeWaterfallResultDao(database.waterfallResultDao())
        } else {
            database.waterfallResultDao()
        }
    /**
     * Maps a placementId to its "hist_" stats. Entries are only overwritten, never removed here.
     */
    private val adStatsCache = ConcurrentHashMap<String, Map<String, Any>>()

    /**
     * This block runs after the property initializers above, so waterfallResultsDao is already set
     * when refreshSessionCount launches.
     */
    init {
        sessionManager.addSessionChangeObserver(this)
        refreshSessionCount()
    }

    /**
     * The cutoff comes from maxHistoryHours, and both old results and old impressions are deleted
     * against the same cutoff.
     */
    private suspend fun deleteOutdated() {
        val maxDate = getEpochHoursFromNow(
            SessionParamsRepositoryDefault.statsParams.maxHistoryHours
        )
        waterfallResultsDao.run {
            deleteOutdatedResults(maxDate = maxDate)
            deleteOutdatedImpression(maxDate = maxDate)
        }
    }

    /**
     * Only eCPMs inside the historyHours window are used, converted to Float before summarizing.
     */
    private suspend fun getEcpmHistoryStats(placementId: String): Map<String, Any> {
        val historyCpmList = waterfallResultsDao.getEcpmsById(
            placementId,
            getEpochHoursFromNow(SessionParamsRepositoryDefault.statsParams.historyHours)
        ).map { it.toFloat() }
        return historyCpmList.toEcpmStatsMap("hist_")
    }

    suspend fun getAdStats(placementId: String): Map<String, Any> {
        // On a cache miss this computes on the caller's dispatcher. Concurrent misses may each
        // compute, and the last write wins.
        return adStatsCache[placementId] ?: getEcpmHistoryStats(placementId)
            .also { adStatsCache[placementId] = it }
    }

    suspend fun getElapsedTime(placementId: String): Long? {
        // Null when the placement has no recorded call. For example, now=10000 and last=7500 gives
        // 2500 ms.
        return waterfallResultsDao.getTimestampLastCall(placementId)
            ?.let { timeProvider.nowInMilliseconds() - it }
    }

    override fun sessionChanged() {
        // With the toggle off, the session number stays at the value computed at construction.
        if (XMediatorToggles.isClientSessionIdForStatsEnabled) {
            refreshSessionCount()
        }
    }

    // Refresh the cached stats of the placement
    internal suspend fun refreshPlacementCache(placementId: String) {
        withContext(coroutineContext) {
            adStatsCache[placementId] = getEcpmHistoryStats(placementId)
        }
    }

    suspend fun addWaterfallResult(statsWaterfallResult: StatsWaterfallResult) {
        withContext(coroutineContext) {
            // The insert must finish before the cache refresh, or the rebuilt stats would miss
            // this result.
            waterfallResultsDao.addResult(
                statsWaterfallResult.toWaterfallResultEntity(
                    timeProvider.nowInMilliseconds(),
                    sessionCount.get()
                )
            )
            refreshPlacementCache(statsWaterfallResult.placementId)
        }
    }

    suspend fun getLastCpms(placementId: String, lastNAds: Int): List<Map<String, Any>> {
        return withContext(coroutineContext) {
            waterfallResultsDao.getLastResults(placementId, lastNAds).toMapList()
        }
    }

    suspend fun getPreviousSessionCpm(
        placementId: String,
        lastNAds: Int = 3
    ): List<Map<String, Any>> {
        return withContext(coroutineContext) {
            waterfallResultsDao.getResultsPreviousSessions(
                placementId,
                sessionCount.get(),
                lastNAds
            )
                .summarizeSessions()
                .run {
                    // Caps the summarized sessions at lastNAds. For example, 5 summaries with
                    // lastNAds=3 keeps the first 3.
                    if (this.isNotEmpty()) this.subList(0, min(lastNAds, this.size))
                    else emptyList()
                }
        }
    }

    suspend fun getSessionCpm(
        placementId: String,
        lastNAds: Int = 3
    ): List<Map<String, Any>> {
        return withContext(coroutineContext) {
            waterfallResultsDao.getLifecycleCount(sessionCount.get(), placementId).let {
                // Skips the results query entirely when the current session has no lifecycle
                // records.
                if (it < 1) emptyList()
                else waterfallResultsDao.getResultsCurrentSessions(
                    placementId,
                    sessionCount.get(),
                    lastNAds
                ).toMapList()
            }
        }
    }

    suspend fun start() {
        withContext(coroutineContext) {
            deleteOutdated()
        }
    }

    private fun refreshSessionCount() {
        // Fire-and-forget in a new scope. A last stored session of 4 gives 5, and an empty table
        // gives 1.
        CoroutineScope(coroutineContext).launch {
            sessionCount.set(
                waterfallResultsDao.getLastSessionCount()
                    ?.let { it + 1 }
                    ?: 1
            )
        }
    }
}
