package com.drabenex.xmediator.core.domain.logger

import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse

/**
 * Turns local (logcat) logging on for test devices.
 */
internal interface LocalLogsService {
    suspend fun init()

    suspend fun update(initResponse: InitResponse)
}
