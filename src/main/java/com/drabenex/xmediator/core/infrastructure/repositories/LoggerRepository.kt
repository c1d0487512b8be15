package com.drabenex.xmediator.core.infrastructure.repositories

/**
 * Stores the remote logging toggles of the init response.
 */
interface LoggerRepository {
    fun save(toggles: Set<String>)

    fun clear()
}
