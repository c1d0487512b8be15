/*
 * Keeps a rolling count of crashes detected through Crashlytics and exposes it as a health report
 * and a device property. initialize runs on an IO coroutine: it stores the repository, deletes
 * crash events older than the maxRecordDays cutoff, records one event if the previous run crashed,
 * and then reloads the count into report and DeviceProperties. External properties are copied to
 * Crashlytics custom keys and Bugsnag metadata on the same scope.
 */
package com.drabenex.xmediator.healthcheck.infrastructure.trackers

import com.drabenex.android.xmediator.device_properties.DeviceProperties
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.utils.getEpochDaysFromNow
import com.drabenex.xmediator.healthcheck.HealthTracker
import com.drabenex.xmediator.healthcheck.domain.EventType
import com.drabenex.xmediator.healthcheck.domain.ExternalProperty
import com.drabenex.xmediator.healthcheck.domain.ExternalTracker
import com.drabenex.xmediator.healthcheck.domain.HealthCheckRepository
import com.drabenex.xmediator.healthcheck.infrastructure.database.Event
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CrashTracker(
    private val maxRecordDays: Int = 7,
    private val timeProvider: TimeProvider = DIComponent.standardClockTimeProvider
) : ExternalTracker {

    /**
     * Assigned only inside the coroutine launched by initialize, and read later in that same
     * coroutine by reportPreviousCrash and refreshCrashCount.
     */
    private lateinit var repository: HealthCheckRepository
    /**
     * Lowercased with Locale.US so TOTAL_CRASH always becomes total_crash, whatever the device
     * locale.
     */
    private val totalCrashKey: String = Key.TOTAL_CRASH.name.lowercase(Locale.US)
    private val crashEventType: Int = EventType.CRASH.ordinal
    /**
     * Starts true and is flipped once, so this tracker records at most one previous-execution
     * crash even if initialize runs again.
     */
    private val hasPendingCrash = AtomicBoolean(true)
    /**
     * Holds a count of 0 until refreshCrashCount replaces it with the stored count.
     */
    private var report: Pair<String, Any> = Pair(totalCrashKey, 0)
    private val bugsnagHelper = BugsnagHelper()
    private val firebaseHelper = FirebaseHelper()
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun addExternalProperty(externalProperty: ExternalProperty) {
        // Both helper calls run on the IO scope, so this returns before they finish.
        scope.launch {
            setFirebaseCustomKey(externalProperty)
            addBugsnagMetadata(externalProperty)
        }
    }

    override suspend fun initialize(repository: HealthCheckRepository) {
        // initialize returns as soon as this coroutine is launched, so getReport can still give 0
        // right afterwards.
        scope.launch {
            this@CrashTracker.repository = repository
            // Pruning happens before the count is read, so the count only covers events newer than
            // the cutoff built from today and maxRecordDays (7 by default).
            this@CrashTracker.repository.deleteOutdatedEvents(
                Calendar.getInstance().getEpochDaysFromNow(maxRecordDays),
                crashEventType
            )
            reportPreviousCrash()
            refreshCrashCount()
        }
    }

    private suspend fun reportPreviousCrash() {
        // The crash check comes first, so the flag is used up only when a crash is actually
        // recorded.
        if (crashedOnPreviousExecution() && hasPendingCrash.compareAndSet(true, false)) {
            repository.addEvent(Event(type = crashEventType, extraData = null, timestamp = timeProvider.nowInMilliseconds()))
            HealthTracker.logger("Crash detected on previous execution")
        }
    }

    private suspend fun refreshCrashCount() {
        // A null count from the repository is treated as 0.
        val count = repository.getEventCountByType(crashEventType) ?: 0
        report = report.copy(second = count)
        // Published under the same total_crash key that getReport uses.
        DeviceProperties.addCustomProperty(Pair(totalCrashKey, count), InfoLevel.UNSET)
    }

    private fun addBugsnagMetadata(externalProperty: ExternalProperty) {
        bugsnagHelper.addMetadata(externalProperty.key, externalProperty.value)
    }

    private fun setFirebaseCustomKey(externalProperty: ExternalProperty) {
        firebaseHelper.setCustomKey(externalProperty.key, externalProperty.value)
    }

    private fun crashedOnPreviousExecution(): Boolean {
        return firebaseHelper.didCrashOnPreviousExecution()
    }

    /**
     * Returns a single-entry map, for example {total_crash=3} after three stored crash events.
     */
    override fun getReport(): Map<String, Any> = mapOf(report)
}
