package com.drabenex.xmediator.core.utils.logging.appenders

import com.drabenex.xmediator.core.domain.papertrail.LogConfig

/**
 * An appender that filters by the remote log configuration.
 */
interface LogConfigAware {
    fun setLogConfig(logConfig: LogConfig)
}
