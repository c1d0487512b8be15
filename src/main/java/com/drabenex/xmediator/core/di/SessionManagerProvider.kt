/*
 * Creates a session manager given only DIComponent's coroutine dispatchers; GlobalStatService and
 * StatsRepositoryDefault both receive DIComponent.sessionManager.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.initialization.SessionManager

internal class SessionManagerProvider : () -> SessionManager {
    override operator fun invoke(): SessionManager {
        return SessionManager(dispatchers = DIComponent.coroutineDispatchers)
    }
    companion object {
        val instance = SessionManagerProvider()
    }
}
