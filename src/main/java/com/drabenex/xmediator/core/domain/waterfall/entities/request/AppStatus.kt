package com.drabenex.xmediator.core.domain.waterfall.entities.request

/**
 * Whether the app is in foreground and how long this process has run, in milliseconds.
 */
data class AppStatus(
    val foreground: Boolean,
    val uptime: Long,
)
