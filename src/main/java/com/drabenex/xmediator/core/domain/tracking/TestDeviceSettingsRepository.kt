/*
 * Stores and reads the ad server's test device and local logs settings.
 */
package com.drabenex.xmediator.core.domain.tracking

interface TestDeviceSettingsRepository {
    suspend fun areLocalLogsEnabled(): Boolean

    suspend fun isTestDevice(): Boolean

    suspend fun save(settings: TestDeviceSettings)
}
