/*
 * Filters log lines by the remote configuration, buffers the lines that pass, and posts them in
 * batches to the logger host. setLogConfig must come first: until then sendLog drops everything
 * and no flush loop runs. The first config starts a loop that wakes every flushIntervalMillis,
 * takes and empties the buffer, and posts the lines as one plain-text body.
 */
package com.drabenex.xmediator.core.domain.papertrail

import com.drabenex.xmediator.core.infrastructure.api.networking.OkHttpClientSupplier
import com.drabenex.xmediator.core.utils.HostSupplier
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.Level
import com.drabenex.xmediator.core.utils.logging.Metadata
import com.drabenex.xmediator.core.utils.logging.appenders.LogConfigAware
import com.drabenex.xmediator.core.utils.logging.appenders.LoggingAppender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the lines that the remote log configuration allows to the log collector at
 * HostSupplier.loggerHost, in batches. Nothing is sent until a configuration is set.
 */
internal class RemoteLoggingAppender(
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
    private val flushIntervalMillis: Long = 10_000L,
) : LoggingAppender, LogConfigAware {
    private val buffer = LogsBuffer(scope)
    /**
     * Null until setLogConfig is called, and every line is dropped while it is null.
     */
    private var logConfig: LogConfig? = null
    /**
     * Put in front of each line; an empty string is used until it is set.
     */
    private var metadata: Metadata? = null
    /**
     * Keeps repeated setLogConfig calls from starting a second flush loop.
     */
    private var flushing = false

    /**
     * Checks run cheapest first, and message() is only evaluated once a line passes every check,
     * so dropped lines never build their text.
     */
    override fun sendLog(category: Category, level: Level, message: () -> String) {
        val config = logConfig ?: return
        if (XMediatorToggles.isRemoteLoggingDisabled) return
        if (level.verbosity < config.level.verbosity) return
        if (!config.allowsAnyCategory && !config.allows(category)) return
        // A line reads metadata, app key, the category marker in brackets, the level name, then
        // the message.
        val line = "${metadata ?: ""} ${config.appKey} [${category.marker}] ${level.name}: ${message()}"
        // Adding runs in a coroutine, so the logging caller does not wait on the buffer.
        scope.launch { buffer.addLog(line) }
    }

    override fun setLogConfig(logConfig: LogConfig) {
        this.logConfig = logConfig
        startFlushing()
    }

    override fun setMetadata(metadata: Metadata) {
        this.metadata = metadata
    }

    /**
     * The loop runs until the scope is cancelled; with the 10 000 ms default, lines wait up to
     * about ten seconds before they are sent.
     */
    private fun startFlushing() {
        if (flushing) return
        flushing = true
        scope.launch {
            while (true) {
                delay(flushIntervalMillis)
                val logs = buffer.getPendingLogsAndClear()
                if (logs.isNotEmpty()) send(logs)
            }
        }
    }

    /**
     * All pending lines go out in one POST joined by newlines; the response is closed without
     * being read.
     */
    private fun send(logs: List<String>) {
        // runCatching keeps a network or URL failure from throwing out of the flush loop and
        // ending it.
        runCatching {
            val request = Request.Builder()
                .url(HostSupplier.loggerHost)
                .post(logs.joinToString("\n").toRequestBody("text/plain".toMediaType()))
                .build()
            // execute() blocks its thread, which with the default scope is one of Dispatchers.IO.
            OkHttpClientSupplier.okHttpClient().newCall(request).execute().close()
        }
    }
}
