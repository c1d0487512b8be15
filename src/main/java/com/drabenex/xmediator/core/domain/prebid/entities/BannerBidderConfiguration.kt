/*
 * Bidder configuration for banner slots. It passes the slot and consent settings to the base class
 * and adds the requested banner size.
 */
package com.drabenex.xmediator.core.domain.prebid.entities

import com.drabenex.xmediator.core.domain.banner.BannerSize
import com.drabenex.xmediator.core.domain.consent.ConsentConfiguration
import com.drabenex.xmediator.core.domain.initialization.entities.BidSlot

class BannerBidderConfiguration(
    bidSlot: BidSlot,
    consent: ConsentConfiguration,
    val bannerSize: BannerSize
) : BidderConfiguration(bidSlot, consent)
