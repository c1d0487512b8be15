package com.drabenex.xmediator.core.domain.initialization.entities

import com.drabenex.xmediator.core.domain.buffer.entities.BufferConfiguration
import com.drabenex.xmediator.core.domain.consent.EconomicArea
import com.drabenex.xmediator.core.domain.core.RetryLoadConfiguration
import kotlin.time.Duration

/**
 * The ad server's answer to the init call: session, partners, timeouts (milliseconds) and
 * settings.
 */
internal data class InitResponse(
    val sessionId: String,
    val partners: List<Partner>,
    val initTimeout: Long,
    val auctionTimeout: Long,
    val pacingSleepDuration: Long,
    val stats: Stats,
    val remoteConfig: Map<String, Any>,
    val retryLoadConfiguration: RetryLoadConfiguration? = null,
    val economicArea: EconomicArea? = null,
    val maxSessionBackgroundTime: Duration? = null,
    val bufferConfiguration: BufferConfiguration? = null,
    val isTestDevice: Boolean = false,
    val enableLocalLogs: Boolean = false,
)
