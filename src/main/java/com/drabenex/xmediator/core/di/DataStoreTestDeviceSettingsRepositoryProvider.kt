/*
 * Creates a test-device settings repository on the general xMediator preferences store.
 * GlobalStatServiceProvider passes that same DataStore to GlobalStatService, so the two share one
 * file.
 */
package com.drabenex.xmediator.core.di

import com.drabenex.xmediator.core.infrastructure.providers.DataStoreTestDeviceSettingsRepository

internal class DataStoreTestDeviceSettingsRepositoryProvider : () -> DataStoreTestDeviceSettingsRepository {
    override operator fun invoke(): DataStoreTestDeviceSettingsRepository {
        return DataStoreTestDeviceSettingsRepository(dataStore = DIComponent.application.xMediatorPreferences())
    }
    companion object {
        val instance = DataStoreTestDeviceSettingsRepositoryProvider()
    }
}
