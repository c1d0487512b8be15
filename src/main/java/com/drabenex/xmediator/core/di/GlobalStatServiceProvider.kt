/*
 * Creates the global stat service from four DIComponent values: the standard clock, the general
 * preferences DataStore, the session manager and the coroutine dispatchers. The test-device
 * settings repository uses that same DataStore, so both work in one preferences file.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.domain.tracking.GlobalStatService

internal class GlobalStatServiceProvider : () -> GlobalStatService {
    override operator fun invoke(): GlobalStatService {
        return GlobalStatService(
            timeProvider = DIComponent.standardClockTimeProvider,
            dataStore = DIComponent.application.xMediatorPreferences(),
            sessionManager = DIComponent.sessionManager,
            dispatchers = DIComponent.coroutineDispatchers
        )
    }
    companion object {
        val instance = GlobalStatServiceProvider()
    }
}
