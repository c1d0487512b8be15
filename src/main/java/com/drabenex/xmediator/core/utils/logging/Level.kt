package com.drabenex.xmediator.core.utils.logging

/**
 * Log levels; a lower verbosity is more detailed, so a configured minimum level lets through
 * every level whose verbosity is at least its own.
 */
enum class Level(val verbosity: Int) {
    DEBUG(0),
    INFO(1),
    WARN(2),
    ERROR(3),
}
