package com.drabenex.xmediator.core.domain.buffer.entities

/**
 * Backoff of buffer loads that did not fill: initialDelayMillis * base^min(retry, limit).
 */
data class Retry(
    val initialDelayMillis: Long,
    val base: Int,
    val limit: Int,
)
