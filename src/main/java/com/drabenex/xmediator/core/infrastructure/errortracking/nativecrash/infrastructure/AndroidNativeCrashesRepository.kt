/*
 * Finds native crashes that the operating system recorded for this app and tracks which of them
 * have already been reported. findNotReported reads the system's history of process exits, keeps
 * only native-crash exits, drops those whose timestamp is already in the stored set, and turns the
 * rest into error reports. setReported adds a report's timestamp to that persisted set, so the
 * same crash is not returned again.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.infrastructure

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.model.ErrorReport
import com.drabenex.xmediator.core.infrastructure.errortracking.domain.service.ErrorReportFactory
import com.drabenex.xmediator.core.infrastructure.errortracking.nativecrash.domain.repository.NativeCrashesRepository
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

internal class AndroidNativeCrashesRepository(
    private val application: Application,
    private val dataStore: DataStore<Preferences>,
    private val errorReportFactory: ErrorReportFactory
) : NativeCrashesRepository {

    /**
     * Both findNotReported and setReported match crashes through this key, comparing timestamps as
     * strings.
     */
    private val reportedCrashesKey = stringSetPreferencesKey("reported_native_crashes")
    private val logTag = Category("NATIVE-REPORTER")

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getNativeCrashExitInfos(): List<ApplicationExitInfo> {
        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A pid of 0 and a maximum of 0 ask the system for every recorded exit of this package.
        return activityManager.getHistoricalProcessExitReasons(application.packageName, 0, 0)
            .filter { it.reason == ApplicationExitInfo.REASON_CRASH_NATIVE }
    }

    private suspend fun getReportedTimestamps(): Set<String> {
        // If the key has never been written, this yields an empty set, so every crash counts as
        // unreported.
        return dataStore.data.map { it[reportedCrashesKey] }.firstOrNull() ?: emptySet()
    }

    override suspend fun findNotReported(): List<ErrorReport> {
        // This guard keeps the API-30-only exit-info call from running on older devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            XMediatorLogger.debug(logTag) { "Native crashes tracking not available for this Android version." }
            return emptyList()
        }

        val exits = getNativeCrashExitInfos()
        val reported = getReportedTimestamps()

        // For example, an exit with timestamp 1234 is skipped once "1234" is in the stored set.
        val notReported = exits.filter { it.timestamp.toString() !in reported }
        val errorReportList = notReported.map(errorReportFactory::buildNativeCrashReport)
        XMediatorLogger.debug(logTag) { "Returning ${errorReportList.size} native crashes" }
        return errorReportList
    }

    override suspend fun setReported(report: ErrorReport) {
        XMediatorLogger.debug(logTag) { "setReported: $report" }
        dataStore.edit { prefs ->
            val current = prefs[reportedCrashesKey] ?: emptySet()
            // The edit block reads and writes the set together, and adding a timestamp that is
            // already there leaves the set unchanged.
            prefs[reportedCrashesKey] = current + report.timestamp.toString()
        }
    }
}
