/*
 * Keeps the current session ID and replaces it when the app comes back after staying in the
 * background for at least the inactivity timeout. The init block collects the visibility flow on a
 * SupervisorJob scope. A Background emission stores an uptime-based timestamp, and any other
 * emission compares the elapsed time with the timeout. A new ID is followed by a call to every
 * registered observer. The timeout starts at 1800 seconds and a toggle can disable resets
 * entirely.
 */
package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.domain.banner.AppVisibility
import com.drabenex.xmediator.core.domain.banner.AppVisibilityState
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.core.UptimeClockTimeProvider
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.infrastructure.providers.DefaultUUIDGenerator
import com.drabenex.xmediator.core.infrastructure.providers.UUIDGenerator
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class SessionManager(
    private val uuidGenerator: UUIDGenerator = DefaultUUIDGenerator(),
    private val timeProvider: TimeProvider = UptimeClockTimeProvider(),
    appVisibilityState: AppVisibilityState = AppVisibilityState(),
    dispatchers: CoroutineDispatchers,
) {

    /**
     * Being a set, adding an equal observer twice registers it only once.
     */
    private val sessionChangeObservers = mutableSetOf<SessionChangeObserver>()

    private var inactiveSessionTimeout = 1800.seconds
    /**
     * Null until the first Background emission, so a foreground signal before any background
     * period never resets the session.
     */
    private var backgroundTimestamp: Duration? = null

    var sessionId: String = uuidGenerator.generate()
        private set

    // For internal tracking that always come straight to MainThread
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main)

    init {
        appVisibilityState.appVisibilityFlow
            .onEach { appVisibility ->
                when (appVisibility) {
                    AppVisibility.Background -> recordBackgroundTime()
                    else -> resetSessionIfInactive()
                }
            }
            .launchIn(scope)
    }

    private fun resetSessionIfInactive() {
        if (XMediatorToggles.clientSessionResetDisabled) return
        val backgroundTimestamp = backgroundTimestamp ?: return

        val timeInBackground = currentTime() - backgroundTimestamp

        // Example: background at 1,000,000 ms and foreground at 2,900,000 ms gives 1900 s, which
        // meets the default 1800 s and produces a new ID.
        if (timeInBackground >= inactiveSessionTimeout) {
            sessionId = uuidGenerator.generate()
            XMediatorLogger.info(Category.init) {
                "New session $sessionId after spending $timeInBackground in background. Inactive time is $inactiveSessionTimeout "
            }
            // Observers run after sessionId has been replaced, so reading it inside sessionChanged
            // returns the new value.
            sessionChangeObservers.forEach { it.sessionChanged() }
        }
    }

    fun addSessionChangeObserver(sessionChangeObserver: SessionChangeObserver) {
        sessionChangeObservers.add(sessionChangeObserver)
    }

    /**
     * Record the timestamp when the app goes to background
     */
    private fun recordBackgroundTime() {
        backgroundTimestamp = currentTime()
    }

    private fun currentTime() = timeProvider.nowInMilliseconds().milliseconds

    /**
     * A null argument keeps the current timeout instead of clearing it.
     */
    internal fun updateInactiveSessionTime(inactiveSessionTime: Duration?) {
        inactiveSessionTime?.let {
            inactiveSessionTimeout = it
        }
    }
}
