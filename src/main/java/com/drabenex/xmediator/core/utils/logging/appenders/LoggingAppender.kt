package com.drabenex.xmediator.core.utils.logging.appenders

import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.logging.Metadata

/**
 * A destination for the logger's lines. Metadata is handed to every appender; those that do not
 * use it keep the default.
 */
interface LoggingAppender {
    fun sendLog(category: Category, level: Level, message: () -> String)

    fun setMetadata(metadata: Metadata) {}
}
