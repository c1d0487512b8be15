package com.drabenex.xmediator.core.domain.waterfall.actions.prebid

import com.drabenex.xmediator.core.domain.prebid.entities.BidResult

/**
 * Gathers the client and server bids of one request.
 */
interface GetBids {
    suspend operator fun invoke(): BidResult
}
