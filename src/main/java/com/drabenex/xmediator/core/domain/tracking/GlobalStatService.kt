/*
 * Keeps lifetime usage stats (install time, last activity time and session count) in a preferences
 * DataStore and mirrors them in memory for reporting. start() must run first: it registers for
 * session changes, loads or creates the install time, loads the last activity time and counts the
 * current session. Later session changes add to the count on a background IO scope. generateReport
 * builds the report from the in-memory fields, then stamps a new last-activity time in the
 * background. When the lifetime stats toggle is off, nothing is stored and the lifetime report is
 * null.
 */
package com.drabenex.xmediator.core.domain.tracking

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.edit
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.domain.initialization.SessionChangeObserver
import com.drabenex.xmediator.core.domain.initialization.SessionManager
import com.drabenex.xmediator.core.utils.CoroutineDispatchers
import com.drabenex.xmediator.core.utils.XMediatorToggles
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class GlobalStatService(
    private val timeProvider: TimeProvider,
    private val dataStore: DataStore<Preferences>,
    private val sessionManager: SessionManager,
    dispatchers: CoroutineDispatchers,
) : GlobalStatsReporter, SessionChangeObserver {

    /**
     * SupervisorJob keeps one failed launched write from cancelling the other background writes on
     * this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatchers.IO)

    /**
     * Stays zero until start() restores it, so a report built earlier gives a lifetime equal to
     * the full current clock value.
     */
    private var installTime: Duration = Duration.ZERO
    private var lastActivityTime: Duration? = null
    private var sessionCount: Int = 0

    override fun generateReport(): GlobalStatsReport {
        return GlobalStatsReport(
            lifetimeStatsReport = buildLifetimeReport(),
        )
    }

    override fun sessionChanged() {
        if (!XMediatorToggles.isLifeTimeStatsEnabled) return

        scope.launch {
            increaseSessionCount()
        }
    }

    suspend fun start() {
        if (!XMediatorToggles.isLifeTimeStatsEnabled) return

        sessionManager.addSessionChangeObserver(this)
        registerInstallTime()
        restoreLastActivityTime()
        increaseSessionCount()
    }

    private fun buildLifetimeReport(): LifetimeStatsReport? {
        if (!XMediatorToggles.isLifeTimeStatsEnabled) return null

        val report = createReport()
        // The report is built before the new activity time is recorded, so timeSinceLastActivity
        // measures the gap since the previous report or the previous run.
        recordLastActivity()
        return report
    }

    private fun createReport() = LifetimeStatsReport(
        lifetimeDuration = lifetimeDuration(),
        timeSinceLastActivity = timeSinceLastActivity(),
        sessionCount = sessionCount,
        privacyConsentDuration = null
    )

    private suspend fun increaseSessionCount() {
        // The stored count replaces the in-memory one before incrementing, so a stored 4 becomes 5
        // in both places; with nothing stored, the in-memory count goes from 0 to 1.
        saveData { preferences ->
            val storedCount: Int? = preferences[SESSION_COUNT_KEY]
            storedCount?.let { sessionCount = it }
            sessionCount++
            preferences[SESSION_COUNT_KEY] = sessionCount
        }
    }

    private suspend fun registerInstallTime() {
        restoreInstallTime()
    }

    private suspend fun restoreInstallTime() {
        val lastInstall = restoreTime(INSTALL_TIME_KEY)
        if (lastInstall != null) {
            installTime = lastInstall
        } else {
            // On first run there is no stored install time, so the current time is written and
            // becomes the install time.
            saveCurrentTime(INSTALL_TIME_KEY) { installTime = it }
        }
    }

    private suspend fun restoreLastActivityTime() {
        val lastActivity = restoreTime(LAST_ACTIVITY_TIME_KEY)
        if (lastActivity != null) lastActivityTime = lastActivity
    }

    private suspend fun restoreTime(key: Preferences.Key<Long>): Duration? {
        // firstOrNull takes a single snapshot of the stored preferences rather than watching for
        // changes.
        val milliseconds: Long? = dataStore.data.map { preferences -> preferences[key] }.firstOrNull()
        return milliseconds?.let { millisToDuration(it) }
    }

    private fun recordLastActivity() {
        scope.launch {
            saveCurrentTime(LAST_ACTIVITY_TIME_KEY) { lastActivityTime = it }
        }
    }

    private suspend fun saveCurrentTime(key: Preferences.Key<Long>, onSaved: (Duration) -> Unit) {
        saveData {
            val nowInMilliseconds = timeProvider.nowInMilliseconds()
            it[key] = nowInMilliseconds
            // onSaved runs inside the edit transform, so the in-memory field is set before edit
            // returns.
            onSaved(millisToDuration(nowInMilliseconds))
        }
    }

    private suspend fun saveData(transform: suspend (MutablePreferences) -> Unit) {
        dataStore.edit(transform)
    }

    private fun lifetimeDuration(): Duration = now() - installTime
    /**
     * With no recorded activity, such as the first report after a fresh install, this gives zero
     * instead of a gap.
     */
    private fun timeSinceLastActivity(): Duration = lastActivityTime?.let { now() - it } ?: Duration.ZERO

    private fun millisToDuration(milliseconds: Long) = milliseconds.toDuration(unit = DurationUnit.MILLISECONDS)
    private fun now() = millisToDuration(timeProvider.nowInMilliseconds())

    companion object {
        private val INSTALL_TIME_KEY = longPreferencesKey("x3m_install_time")
        private val LAST_ACTIVITY_TIME_KEY = longPreferencesKey("x3m_last_activity_time")
        private val SESSION_COUNT_KEY = intPreferencesKey("x3m_session_count")
    }

}
