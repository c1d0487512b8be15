/*
 * Identifies the bidder behind a client bid and the slot it bid for.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot

class ClientBidConfiguration(
    val bidderId: String,
    val bidderName: String,
    val bidSlot: BidSlot
)
