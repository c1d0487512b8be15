/*
 * Forwards log calls and config to a RemoteLoggingAppender while remembering the last metadata and
 * log config it was given. update() replays the stored metadata. It then reloads the config from
 * the repository when logging is enabled there and reapplies that config, so the remote appender
 * picks up stored changes.
 */
package com.drabenex.xmediator.core.domain.logger

import com.drabenex.xmediator.core.domain.papertrail.LogConfig
import com.drabenex.xmediator.core.domain.papertrail.RemoteLoggingAppender
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.logging.Metadata
import com.drabenex.xmediator.core.utils.logging.appenders.LogConfigAware
import com.drabenex.xmediator.core.utils.logging.appenders.LoggingAppender

internal class RemoteLoggingAppenderWrapper(
    private val repository: LoggerRepository,
    private val remoteAppender: RemoteLoggingAppender = RemoteLoggingAppender()
) : LoggingAppender, LogConfigAware {

    /**
     * Both stay null until first set, and update() skips replaying a value that is still null.
     */
    private var metadata: Metadata? = null
    private var logConfig: LogConfig? = null

    // Identity used for equality, so only one wrapper is registered at a time
    private val tag = "RemoteAppenderWrapper"

    override fun sendLog(category: Category, level: Level, message: () -> String) {
        remoteAppender.sendLog(category, level, message)
    }

    override fun setLogConfig(logConfig: LogConfig) {
        this.logConfig = logConfig
        remoteAppender.setLogConfig(logConfig)
    }

    override fun setMetadata(metadata: Metadata) {
        this.metadata = metadata
        remoteAppender.setMetadata(metadata)
    }

    fun update() {
        metadata?.let { setMetadata(it) }
        // When the repository reports logging disabled, the previously stored config is kept and
        // reapplied rather than cleared.
        if (repository.isLoggingEnabled()) logConfig = repository.getLogConfig()
        logConfig?.let { setLogConfig(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RemoteLoggingAppenderWrapper

        if (tag != other.tag) return false

        return true
    }

    /**
     * Hashes only the tag, which matches equals and gives every instance the same hash.
     */
    override fun hashCode(): Int {
        return tag.hashCode()
    }
}
