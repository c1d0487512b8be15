package com.drabenex.xmediator.core.domain.buffer.entities

/**
 * The ad buffer settings of the init response.
 */
data class BufferConfiguration(
    val placementsConfigurations: List<PlacementConfiguration>,
    val concurrency: Concurrency,
    val retry: Retry,
) {
    data class Concurrency(val parallelism: Int)
}
