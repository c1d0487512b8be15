/*
 * Room DAO over the events table, whose SQL HealthCheckDatabase_Impl's DAO reuses by swapping each
 * placeholder for ?.
 */
package com.drabenex.xmediator.healthcheck.infrastructure.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EventDao {
    @Insert
    suspend fun addEvent(event: Event)

    @Query(DELETE_OUTDATED_EVENTS)
    suspend fun deleteOutdatedEvents(epochLimit: Long, type: Int)

    @Query(GET_EVENT_COUNT_BY_TYPE)
    suspend fun getEventCountByType(type: Int): Int

    companion object {
        /**
         * The timestamp < check is strict, so an event stamped exactly at epochLimit is kept.
         */
        const val DELETE_OUTDATED_EVENTS = "DELETE FROM events WHERE timestamp < :epochLimit AND type = :type"
        const val GET_EVENT_COUNT_BY_TYPE = "SELECT COUNT(*) FROM events WHERE type = :type"
    }
}
