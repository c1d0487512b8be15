package com.drabenex.xmediator.core.domain.initialization.entities

/**
 * Timeouts of the init response, in milliseconds.
 */
internal data class InitParams(
    val initTimeout: Long,
    val auctionTimeout: Long,
    val pacingSleepDuration: Long,
)
