package com.drabenex.xmediator.core.domain.core

/**
 * A clock; the SDK measures latencies and timestamps through it so tests can supply their own.
 */
interface TimeProvider {
    fun nowInMilliseconds(): Long
}

/**
 * Whole seconds of [TimeProvider.nowInMilliseconds].
 */
internal fun TimeProvider.nowInSeconds(): Long = nowInMilliseconds() / 1000
