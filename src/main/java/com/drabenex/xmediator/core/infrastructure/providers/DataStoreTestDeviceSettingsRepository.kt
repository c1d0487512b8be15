/*
 * Persists two test-device flags in a Preferences DataStore: each getter reads one snapshot and
 * falls back to false, and save writes both flags together.
 */
package com.drabenex.xmediator.core.infrastructure.providers

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettings
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettingsRepository
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class DataStoreTestDeviceSettingsRepository(
    private val dataStore: DataStore<Preferences>,
) : TestDeviceSettingsRepository {

    /**
     * Takes only the first emitted snapshot, so it returns once rather than following later
     * changes; a never-saved key maps to null and then false.
     */
    override suspend fun areLocalLogsEnabled(): Boolean =
        dataStore.data
            .map { it[enableLocalLogsKey] }
            .firstOrNull() ?: false

    override suspend fun isTestDevice(): Boolean =
        dataStore.data
            .map { it[isTestDeviceKey] }
            .firstOrNull() ?: false

    override suspend fun save(settings: TestDeviceSettings) {
        // Both flags are written in a single edit transaction, so readers never see one updated
        // without the other.
        dataStore.edit { preferences ->
            preferences[isTestDeviceKey] = settings.isTestDevice
            preferences[enableLocalLogsKey] = settings.enableLocalLogs
        }
    }

    companion object {
        /**
         * These names are the stored keys, so renaming one makes previously saved values
         * unreadable.
         */
        private val enableLocalLogsKey = booleanPreferencesKey("enable_local_logs")
        private val isTestDeviceKey = booleanPreferencesKey("is_test_device")
    }
}
