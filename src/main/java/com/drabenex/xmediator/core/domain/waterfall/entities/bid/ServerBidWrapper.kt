package com.drabenex.xmediator.core.domain.waterfall.entities.bid

import com.drabenex.xmediator.core.domain.initialization.entities.Partner
import com.drabenex.xmediator.core.domain.prebid.adapters.ServerBidderNetwork

/**
 * A server-bidding partner whose network is started, with how long its init took in milliseconds.
 */
internal data class ServerBidWrapper(
    val partner: Partner,
    val serverBidderNetwork: ServerBidderNetwork,
    val initDuration: Long,
)
