/*
 * Turns local logging on by adding a LocalLoggingAppender to XMediatorLogger. init() decides from
 * the stored test-device settings. update() decides from the init response and also persists the
 * resulting settings to the repository.
 */
package com.drabenex.xmediator.core.domain.logger

import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettings
import com.drabenex.xmediator.core.domain.tracking.TestDeviceSettingsRepository
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger
import com.drabenex.xmediator.core.utils.logging.appenders.LocalLoggingAppender

internal class DefaultLocalLogsService(private val testDeviceSettingsRepository: TestDeviceSettingsRepository) :
    LocalLogsService {

    override suspend fun init() {
        if (testDeviceSettingsRepository.areLocalLogsEnabled()) {
            XMediatorLogger.addLoggingAppender(LocalLoggingAppender())
        }
    }

    override suspend fun update(initResponse: InitResponse) {
        // The forceTestDevice toggle forces both flags true whatever the response says, so a
        // response with both flags false still saves and enables local logs.
        TestDeviceSettings(
            isTestDevice = initResponse.isTestDevice || XMediatorToggles.forceTestDevice,
            enableLocalLogs = initResponse.enableLocalLogs || XMediatorToggles.forceTestDevice
        ).apply {
            testDeviceSettingsRepository.save(this)
            // The appender is added only when the final enableLocalLogs flag is true.
            if (this.enableLocalLogs) XMediatorLogger.addLoggingAppender(LocalLoggingAppender())
        }
    }
}
