package com.drabenex.xmediator.healthcheck.domain

/**
 * A health tracker: counts its events in the health-check store and reports the count.
 */
interface Tracker {
    suspend fun initialize(healthCheckRepository: HealthCheckRepository)

    fun getReport(): Map<String, Any>
}

/**
 * A tracker that also forwards properties to the crash reporters the app uses.
 */
interface ExternalTracker : Tracker {
    fun addExternalProperty(externalProperty: ExternalProperty)
}

/**
 * Stored as its ordinal.
 */
enum class EventType {
    ANR,
    CRASH,
}
