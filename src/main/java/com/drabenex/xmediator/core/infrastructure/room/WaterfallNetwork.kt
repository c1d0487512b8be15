/*
 * Plain holder for a network's eCPM, session counter and timestamp.
 */
package com.drabenex.xmediator.core.infrastructure.room

data class WaterfallNetwork(
    val ecpm: Float,
    val network: String,
    val sessionCounter: Long,
    val timestamp: Long,
)
