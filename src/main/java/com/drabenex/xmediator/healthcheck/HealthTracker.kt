/*
 * Process-wide entry point that owns an ANR tracker and a crash tracker and passes external
 * properties to those that accept them. initialize opens the database on the IO dispatcher and
 * gives one repository to each tracker in list order. It returns before that work finishes.
 */
package com.drabenex.xmediator.healthcheck

import android.app.Application
import com.drabenex.xmediator.healthcheck.domain.ExternalProperty
import com.drabenex.xmediator.healthcheck.domain.ExternalTracker
import com.drabenex.xmediator.healthcheck.domain.Tracker
import com.drabenex.xmediator.healthcheck.infrastructure.database.HealthCheckDatabase
import com.drabenex.xmediator.healthcheck.infrastructure.database.HealthCheckRoomRepository
import com.drabenex.xmediator.healthcheck.infrastructure.trackers.AnrTracker
import com.drabenex.xmediator.healthcheck.infrastructure.trackers.CrashTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object HealthTracker {
    /**
     * No-op default, so nothing is logged until a logger is assigned.
     */
    private object DefaultLogger : (String) -> Unit {
        override fun invoke(p1: String) {}
    }

    const val DEFAULT_DB_OUTDATED = 7

    var logger: (String) -> Unit = DefaultLogger

    /**
     * The ANR tracker reads logger through a lambda on each call, so a logger assigned after this
     * object loads still takes effect.
     */
    private val trackers: List<Tracker> = listOf(
        AnrTracker(logger = { message -> this.logger(message) }),
        CrashTracker(),
    )

    fun addExternalProperty(externalProperty: ExternalProperty) {
        trackers.filterIsInstance<ExternalTracker>().forEach {
            it.addExternalProperty(externalProperty)
        }
    }

    fun initialize(application: Application) {
        CoroutineScope(Dispatchers.IO).launch {
            val db = HealthCheckDatabase.getInstance(application)
            val repository = HealthCheckRoomRepository(db)

            trackers.forEach {
                it.initialize(repository)
            }
        }
    }
}
