/*
 * Slot and consent settings passed to the client bidder adapter factories. The class is open so
 * the banner configuration can add a size.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot

open class BidderConfiguration(
    val bidSlot: BidSlot,
    val consent: ConsentConfiguration
)
