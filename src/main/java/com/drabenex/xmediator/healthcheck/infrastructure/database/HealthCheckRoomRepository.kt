/*
 * Adapts the Room event DAO to the health check repository, logging any Exception it throws under
 * the HealthTracker tag instead of passing it to callers.
 */
package com.drabenex.xmediator.healthcheck.infrastructure.database

import android.util.Log
import com.drabenex.xmediator.healthcheck.domain.HealthCheckRepository

class HealthCheckRoomRepository(healthCheckDatabase: HealthCheckDatabase) : HealthCheckRepository {
    private val eventDao = healthCheckDatabase.eventDao()

    override suspend fun addEvent(event: Event) {
        try {
            eventDao.addEvent(event)
        } catch (e: Exception) {
            Log.e("HealthTracker", "Error adding event", e)
        }
    }

    /**
     * Failures are only logged, so a caller cannot tell whether any rows were deleted.
     */
    override suspend fun deleteOutdatedEvents(epochLimit: Long, type: Int) {
        try {
            eventDao.deleteOutdatedEvents(epochLimit, type)
        } catch (e: Exception) {
            Log.e("HealthTracker", "Error deleting outdated events", e)
        }
    }

    /**
     * Null is returned on failure, so callers must handle a missing count.
     */
    override suspend fun getEventCountByType(eventType: Int): Int? {
        return try {
            eventDao.getEventCountByType(eventType)
        } catch (e: Exception) {
            Log.e("HealthTracker", "Error getting event count by type", e)
            null
        }
    }
}
