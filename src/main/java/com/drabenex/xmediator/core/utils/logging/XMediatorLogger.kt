/*
 * A process-wide logger that fans each message out to every registered appender. It keeps the
 * latest metadata and log config, so appenders added later receive them when registered. The
 * setters push new values to appenders already registered. Messages stay as lambdas, so building
 * the text is left to each appender.
 */
package com.drabenex.xmediator.core.utils.logging

import androidx.annotation.VisibleForTesting
import java.util.concurrent.CopyOnWriteArraySet
import com.drabenex.xmediator.core.domain.papertrail.LogConfig
import com.drabenex.xmediator.core.utils.logging.appenders.LogConfigAware
import com.drabenex.xmediator.core.utils.logging.appenders.LoggingAppender

object XMediatorLogger {

    /**
     * Iteration works on a snapshot, so adding appenders during dispatch does not throw, and equal
     * appenders are stored once.
     */
    private val appenders = CopyOnWriteArraySet<LoggingAppender>()
    private var metadata: Metadata? = null
    private var logConfig: LogConfig? = null

    fun debug(category: Category = Category.Default, message: () -> String) {
        dispatch(category, Level.DEBUG, message)
    }

    fun info(category: Category = Category.Default, message: () -> String) {
        dispatch(category, Level.INFO, message)
    }

    fun warning(category: Category = Category.Default, message: () -> String) {
        dispatch(category, Level.WARN, message)
    }

    fun error(category: Category = Category.Default, message: () -> String) {
        dispatch(category, Level.ERROR, message)
    }

    /**
     * Stored state is replayed before the appender joins the set, so it is configured before it
     * can receive a log.
     */
    fun addLoggingAppender(appender: LoggingAppender) {
        metadata?.let { appender.setMetadata(it) }
        logConfig?.let { if (appender is LogConfigAware) appender.setLogConfig(it) }
        appenders.add(appender)
    }

    internal fun setMetadata(metadata: Metadata) {
        this.metadata = metadata
        appenders.forEach { appender -> appender.setMetadata(metadata) }
    }

    fun setLogConfig(logConfig: LogConfig) {
        this.logConfig = logConfig
        appenders.filterIsInstance<LogConfigAware>()
            .forEach { appender -> appender.setLogConfig(logConfig) }
    }

    private fun dispatch(category: Category, verbosity: Level, message: () -> String) {
        appenders.forEach {
            it.sendLog(category, verbosity, message)
        }
    }

    @VisibleForTesting
    internal fun clear() {
        appenders.clear()
    }
}
