/*
 * Room DAO over the waterfall_results table, plus one delete on impression_details. Room generates
 * the implementation from the SQL in the companion and binds each :name to the method parameter
 * with that name.
 */
package com.drabenex.xmediator.core.infrastructure.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The waterfall winners (and shown ads) stored for the cross-session stats. Times are epoch
 * milliseconds.
 */
@Dao
internal interface WaterfallResultsDao {
    /**
     * Uses Room's default conflict strategy, ABORT, so inserting an entity whose primary key
     * already exists makes the call throw.
     */
    @Insert
    suspend fun addResult(result: WaterfallResultEntity)

    @Query(GET_ECPMS)
    suspend fun getEcpmsById(placementId: String, fromDate: Long): List<Float>

    /**
     * MAX over no rows returns NULL, so a placement with no stored results gives null.
     */
    @Query(GET_TIMESTAMP_LAST_CALL)
    suspend fun getTimestampLastCall(placementId: String): Long?

    @Query(GET_LAST_RESULTS)
    suspend fun getLastResults(placementId: String, limit: Int): List<WaterfallNetwork>

    /**
     * Returns every row of the latest earlier sessions. With sessionCounter 10, sessions 2 and
     * stored sessions 9, 7 and 5, it returns the rows of 9 and 7.
     */
    @Query(GET_RESULTS_PREVIOUS_SESSIONS)
    suspend fun getResultsPreviousSessions(placementId: String, sessionCounter: Long, sessions: Int): List<WaterfallNetwork>

    /**
     * Here limit counts rows, not sessions, and the newest rows come first.
     */
    @Query(GET_RESULTS_CURRENT_SESSION)
    suspend fun getResultsCurrentSessions(placementId: String, sessionCounter: Long, limit: Int): List<WaterfallNetwork>

    /**
     * Counts this placement's rows in the given session, and gives 0 when there are none.
     */
    @Query(GET_LIFECYCLE_COUNT)
    suspend fun getLifecycleCount(sessionCounter: Long, placementId: String): Int

    /**
     * Covers all placements, and gives null for an empty table.
     */
    @Query(GET_LAST_SESSION_COUNT)
    suspend fun getLastSessionCount(): Long?

    @Query(DELETE_OUTDATED_RESULTS)
    suspend fun deleteOutdatedResults(maxDate: Long)

    /**
     * Deletes only from impression_details; waterfall_results is left alone.
     */
    @Query(DELETE_OUTDATED_IMPRESSIONS)
    suspend fun deleteOutdatedImpression(maxDate: Long)

    companion object {
        const val GET_ECPMS =
            "SELECT ecpm FROM waterfall_results WHERE placementId = :placementId AND timestamp >= :fromDate"

        const val GET_TIMESTAMP_LAST_CALL =
            "SELECT MAX(timestamp) FROM waterfall_results WHERE placementId = :placementId"

        // Newest first, at most limit rows.
        const val GET_LAST_RESULTS =
            "SELECT ecpm, network, sessionCounter, timestamp FROM waterfall_results " +
                "WHERE placementId = :placementId ORDER BY timestamp DESC LIMIT :limit"

        // The inner query picks the distinct session counters below the current one, newest first.
        // The outer order then lists the newer session first, with each session's rows oldest
        // first.
        const val GET_RESULTS_PREVIOUS_SESSIONS =
            "SELECT ecpm, network, sessionCounter, timestamp FROM waterfall_results " +
                "WHERE placementId = :placementId AND sessionCounter IN (SELECT DISTINCT sessionCounter FROM waterfall_results " +
                "WHERE placementId = :placementId AND sessionCounter < :sessionCounter ORDER BY sessionCounter DESC LIMIT :sessions) " +
                "ORDER BY sessionCounter DESC, timestamp ASC"

        const val GET_RESULTS_CURRENT_SESSION =
            "SELECT ecpm, network, sessionCounter, timestamp FROM waterfall_results " +
                "WHERE placementId = :placementId AND sessionCounter = :sessionCounter ORDER BY timestamp DESC LIMIT :limit"

        const val GET_LIFECYCLE_COUNT =
            "SELECT COUNT(*) FROM waterfall_results WHERE sessionCounter = :sessionCounter AND placementId = :placementId"

        const val GET_LAST_SESSION_COUNT =
            "SELECT MAX(sessionCounter) FROM waterfall_results"

        // The comparison is strict, so rows with a timestamp exactly equal to maxDate are kept.
        const val DELETE_OUTDATED_RESULTS =
            "DELETE FROM waterfall_results WHERE timestamp < :maxDate"

        const val DELETE_OUTDATED_IMPRESSIONS =
            "DELETE FROM impression_details WHERE timestamp < :maxDate"
    }
}
