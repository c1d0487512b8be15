package com.drabenex.xmediator.core.domain.initialization

/**
 * Told by SessionManager when a new session id replaced the old one.
 */
interface SessionChangeObserver {
    fun sessionChanged()
}
