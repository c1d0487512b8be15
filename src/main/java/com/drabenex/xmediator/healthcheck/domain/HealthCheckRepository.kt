/*
 * Adds events, deletes one type's events older than an epoch limit, and counts events of a type.
 */
package com.drabenex.xmediator.healthcheck.domain

import com.drabenex.xmediator.healthcheck.infrastructure.database.Event

interface HealthCheckRepository {
    suspend fun addEvent(event: Event)

    suspend fun deleteOutdatedEvents(epochLimit: Long, type: Int)

    suspend fun getEventCountByType(eventType: Int): Int?
}
