/*
 * A process-wide singleton that keeps session values in mutable properties. Each one starts from a
 * built-in default until something assigns it.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.domain.core.RetryLoadConfiguration
import com.drabenex.xmediator.core.domain.initialization.SessionParamsRepository
import com.drabenex.xmediator.core.domain.initialization.entities.InitParams
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.StatsParams

/**
 * Holds the session values in memory; Initialize replaces them on every successful init.
 */
internal object SessionParamsRepositoryDefault : SessionParamsRepository {
    /**
     * Empty until a session id is assigned.
     */
    override var sessionId: String = ""
    /**
     * Before any init, both timeouts are 10_000 and pacing is 0.
     */
    override var initParams: InitParams = InitParams(initTimeout = 10_000L, auctionTimeout = 10_000L, pacingSleepDuration = 0L)
    /**
     * History starts at 24 hours, with a maximum of 72.
     */
    override var statsParams: StatsParams = StatsParams(historyHours = 24, maxHistoryHours = 72)
    override var partners: List<Partner> = emptyList()
    /**
     * Banners and fullscreen ads each get their own retry configuration, starting from their own
     * default.
     */
    override var retryLoadConfiguration: RetryLoadConfiguration = RetryLoadConfiguration.bannerDefault()
    override var fullscreenAdsRetryConfiguration: RetryLoadConfiguration = RetryLoadConfiguration.fullscreenAdsDefault()
}
