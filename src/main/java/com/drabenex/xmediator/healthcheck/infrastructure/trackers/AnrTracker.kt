/*
 * Counts the application-not-responding events reported by a watchdog, saves each one through the
 * health-check repository, and exposes the running total both in getReport and as a device custom
 * property. initialize must run first. It stores the repository, prunes old ANR events, seeds the
 * in-memory counter from the stored count, and only then starts the watchdog. Each detection is
 * recorded on a coroutine launched in the supplied context, so the listener does not wait on
 * repository writes.
 */
package com.drabenex.xmediator.healthcheck.infrastructure.trackers

import androidx.annotation.VisibleForTesting
import com.drabenex.android.xmediator.device_properties.DeviceProperties
import com.drabenex.android.xmediator.device_properties.domain.InfoLevel
import com.drabenex.android.xmediator.device_properties.domain.Key
import com.drabenex.xmediator.core.di.DIComponent
import com.drabenex.xmediator.core.domain.core.TimeProvider
import com.drabenex.xmediator.core.utils.getEpochDaysFromNow
import com.drabenex.xmediator.healthcheck.domain.EventType
import com.drabenex.xmediator.healthcheck.domain.HealthCheckRepository
import com.drabenex.xmediator.healthcheck.domain.Tracker
import com.drabenex.xmediator.healthcheck.infrastructure.database.Event
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

class AnrTracker(
    private val anrTimeout: Int = 6000,
    private val maxRecordDays: Int = 7,
    private val anrWatchDog: ANRWatchDog = ANRWatchDog(anrTimeout),
    coroutineScope: CoroutineContext = Dispatchers.IO,
    private val logger: (String) -> Unit,
    private val timeProvider: TimeProvider = DIComponent.standardClockTimeProvider,
) : Tracker {

    /**
     * Assigned only in initialize, and all the private suspend helpers read it, so they would
     * throw if they ran before that.
     */
    private lateinit var healthCheckRepository: HealthCheckRepository

    private val anrKey = Key.TOTAL_ANR.name.lowercase(Locale.US)
    private val anrEventType = EventType.ANR.ordinal
    /**
     * Mirrors the stored ANR count: refreshAnrCount seeds it and each recorded detection bumps it.
     * It is atomic because launched coroutines write it while getReport may read it on another
     * thread.
     */
    private val anrCount = AtomicInteger(0)
    private val watchDogStarted = AtomicBoolean(false)
    private val scope = CoroutineScope(coroutineScope)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var anrListener: ANRWatchDog.ANRListener =
        ANRWatchDog.ANRListener { anrError -> onAnrDetected(anrError) }

    override suspend fun initialize(healthCheckRepository: HealthCheckRepository) {
        this.healthCheckRepository = healthCheckRepository
        deleteOutdatedEvents()
        refreshAnrCount()
        startWatchDog()
    }

    override fun getReport(): Map<String, Any> = mapOf(buildReportPair())

    private fun onAnrDetected(anrError: ANRError?) {
        scope.launch {
            recordAnrEvent(anrError)
        }
    }

    private suspend fun refreshAnrCount() {
        val eventCount = healthCheckRepository.getEventCountByType(anrEventType)
        // A null count from the repository is treated as zero.
        anrCount.set(eventCount ?: 0)
        DeviceProperties.addCustomProperty(buildReportPair(), InfoLevel.UNSET)
    }

    private suspend fun deleteOutdatedEvents() {
        // The cutoff comes from maxRecordDays through getEpochDaysFromNow, and the delete is
        // limited to the ANR event type.
        val newerDate = Calendar.getInstance().getEpochDaysFromNow(maxRecordDays)
        healthCheckRepository.deleteOutdatedEvents(newerDate, anrEventType)
    }

    private fun startWatchDog() {
        // Repeated initialize calls still prune and recount, but only the first one starts the
        // watchdog.
        if (!watchDogStarted.compareAndSet(false, true)) return
        anrWatchDog
            .setIgnoreDebugger(true)
            .setANRListener(anrListener)
            .start()
    }

    private suspend fun recordAnrEvent(anrError: ANRError?) {
        val currentDate = timeProvider.nowInMilliseconds()
        val anrEvent = Event(0, anrEventType, null, currentDate)
        healthCheckRepository.addEvent(anrEvent)
        // The counter is incremented only after the insert succeeds, and the new value is
        // published directly rather than through buildReportPair.
        DeviceProperties.addCustomProperty(Pair(anrKey, anrCount.incrementAndGet()), InfoLevel.UNSET)
        logger("ANR detected: ${anrError?.message.orEmpty()}")
    }

    private fun buildReportPair() = Pair(anrKey, anrCount.get())
}
