package com.drabenex.xmediator.core.domain.logger

import com.drabenex.xmediator.core.domain.papertrail.LogConfig

/**
 * Reads the remote logging configuration stored from the init response's toggles.
 */
internal interface LoggerRepository {
    fun isLoggingEnabled(): Boolean

    fun getLogConfig(): LogConfig
}
