package com.drabenex.xmediator.core.domain.initialization

import com.drabenex.xmediator.core.domain.core.RetryLoadConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.InitParams
import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.initialization.entities.PartnerMode
import com.drabenex.xmediator.core.domain.initialization.entities.StatsParams

/**
 * The values of the current session that the init response set.
 */
internal interface SessionParamsRepository {
    val sessionId: String
    val initParams: InitParams
    val statsParams: StatsParams
    val partners: List<Partner>
    val retryLoadConfiguration: RetryLoadConfiguration
    val fullscreenAdsRetryConfiguration: RetryLoadConfiguration

    /**
     * Partners that bid, client or server side.
     */
    val biddingPartners: List<Partner>
        get() = partners.filter { it.mode != PartnerMode.WATERFALL }
}
