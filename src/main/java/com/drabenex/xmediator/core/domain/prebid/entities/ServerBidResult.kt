/*
 * Holds the outcome of one server bid: its configuration, either an instance error or the bid, and
 * how long it took.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.api.entities.InstanceError
import com.drabenex.xmediator.core.domain.core.Duration
import com.drabenex.xmediator.core.domain.core.Either

data class ServerBidResult(
        val configuration: ServerBidConfiguration,
        val value: Either<InstanceError, ServerBid>,
        val latency: Duration
)
